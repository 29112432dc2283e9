/*
 * Builds ZXing decode hint maps once, at class load. Each map gets three hints from putHints: the
 * list of formats to look for, TRY_HARDER set to true and a UTF-8 character set. Maps are built
 * for every format in the list, for one-dimensional formats and for two-dimensional formats, but
 * only the default set of four formats ends up in the public formatHints field; the others are
 * local to the static block and are not reachable after it finishes.
 */
package app.scan;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;

public final class FormatHints {
    /**
     * Raw EnumMap keyed by DecodeHintType; it holds the default formats plus the shared try-harder
     * and charset hints.
     */
    public static final EnumMap formatHints;

    static {
        EnumMap allFormatHints = new EnumMap(DecodeHintType.class);
        // These single-format maps are filled and not kept anywhere.
        putHints(Collections.singletonList(BarcodeFormat.CODE_128), new EnumMap(DecodeHintType.class));
        putHints(Collections.singletonList(BarcodeFormat.QR_CODE), new EnumMap(DecodeHintType.class));
        EnumMap oneDimensionalHints = new EnumMap(DecodeHintType.class);
        EnumMap twoDimensionalHints = new EnumMap(DecodeHintType.class);
        formatHints = new EnumMap(DecodeHintType.class);
        ArrayList allFormats = new ArrayList();
        allFormats.add(BarcodeFormat.AZTEC);
        allFormats.add(BarcodeFormat.CODABAR);
        allFormats.add(BarcodeFormat.CODE_39);
        allFormats.add(BarcodeFormat.CODE_93);
        allFormats.add(BarcodeFormat.CODE_128);
        allFormats.add(BarcodeFormat.DATA_MATRIX);
        allFormats.add(BarcodeFormat.EAN_8);
        allFormats.add(BarcodeFormat.EAN_13);
        allFormats.add(BarcodeFormat.ITF);
        allFormats.add(BarcodeFormat.MAXICODE);
        allFormats.add(BarcodeFormat.PDF_417);
        allFormats.add(BarcodeFormat.QR_CODE);
        allFormats.add(BarcodeFormat.RSS_14);
        allFormats.add(BarcodeFormat.RSS_EXPANDED);
        allFormats.add(BarcodeFormat.UPC_A);
        allFormats.add(BarcodeFormat.UPC_E);
        allFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        putHints(allFormats, allFormatHints);
        ArrayList oneDimensionalFormats = new ArrayList();
        oneDimensionalFormats.add(BarcodeFormat.CODABAR);
        oneDimensionalFormats.add(BarcodeFormat.CODE_39);
        oneDimensionalFormats.add(BarcodeFormat.CODE_93);
        oneDimensionalFormats.add(BarcodeFormat.CODE_128);
        oneDimensionalFormats.add(BarcodeFormat.EAN_8);
        oneDimensionalFormats.add(BarcodeFormat.EAN_13);
        oneDimensionalFormats.add(BarcodeFormat.ITF);
        oneDimensionalFormats.add(BarcodeFormat.RSS_14);
        oneDimensionalFormats.add(BarcodeFormat.RSS_EXPANDED);
        oneDimensionalFormats.add(BarcodeFormat.UPC_A);
        oneDimensionalFormats.add(BarcodeFormat.UPC_E);
        oneDimensionalFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        putHints(oneDimensionalFormats, oneDimensionalHints);
        ArrayList twoDimensionalFormats = new ArrayList();
        twoDimensionalFormats.add(BarcodeFormat.AZTEC);
        twoDimensionalFormats.add(BarcodeFormat.DATA_MATRIX);
        twoDimensionalFormats.add(BarcodeFormat.MAXICODE);
        twoDimensionalFormats.add(BarcodeFormat.PDF_417);
        twoDimensionalFormats.add(BarcodeFormat.QR_CODE);
        putHints(twoDimensionalFormats, twoDimensionalHints);
        // The published defaults: QR Code, UPC-A, EAN-13 and Code 128, in that order.
        ArrayList defaultFormats = new ArrayList();
        defaultFormats.add(BarcodeFormat.QR_CODE);
        defaultFormats.add(BarcodeFormat.UPC_A);
        defaultFormats.add(BarcodeFormat.EAN_13);
        defaultFormats.add(BarcodeFormat.CODE_128);
        putHints(defaultFormats, formatHints);
    }

    /**
     * Stores the list object itself under POSSIBLE_FORMATS, so later changes to that list show
     * through the map; calling it again on the same map replaces all three hints.
     */
    public static void putHints(List list, EnumMap hints){
        hints.put(DecodeHintType.POSSIBLE_FORMATS, list);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }
}
