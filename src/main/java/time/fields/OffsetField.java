package time.fields;

import time.CalendarSystem;
import time.TimeField;
import util.Checks;

/**
 * Field that moves values below the pivot up by one when read, and values at
 * or below the pivot down by one when set.
 */
public final class OffsetField extends BaseField {

    private static final long serialVersionUID = -5875876968979L;
    public final CalendarSystem baseField;
    /** Values equal to or less than this value are altered when set. */
    public final int pivot;
    /** The minimum allowed value. */
    public transient int range;

    public OffsetField(CalendarSystem baseField, TimeField chronology) {
        super(chronology, null, null);
        this.baseField = baseField;
        // A negative minimum moves up by one, a minimum of 1 becomes 0.
        int baseRange = super.getMinimumValue();
        // For example, a base minimum of -292 gives a range of -291.
        if (baseRange < 0) {
            this.range = baseRange + 1;
            this.pivot = 0;
        } else if (baseRange == 1) {
            this.range = 0;
            this.pivot = 0;
        } else {
            this.range = baseRange;
            this.pivot = 0;
        }
    }

    /**
     * Deserialization singleton.
     */
    private Object readResolve() {
        // Replaces the deserialized copy with the field that fieldType returns for baseField.
        return fieldType.getField(baseField);
    }


    /**
     * Reading undoes set. With pivot 0, set(0) stores -1, and get turns -1 back into 0. Values of
     * 0 or more are returned unchanged.
     */
    @Override
    public final int get(long millis) {
        int value = super.get(millis);
        if (value < pivot) {
            value++;
        }
        return value;
    }

    @Override
    public final int getMinimumValue() {
        return range;
    }


    /**
     * Bounds are checked against range before the shift. The stored value is one lower for every
     * year at or below 0.
     */
    @Override
    public final long set(int year, long millis) {
        Checks.checkBounds(this, year, range, getMaximumValue());

        // Correct any boundary crossings.
        if (year <= pivot) {
            year--;
        }

        return super.set(year, millis);
    }

}
