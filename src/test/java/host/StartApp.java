package host;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the API replacement, launches the app from its launcher
 * activity, prints the screen and writes a PNG of it, then takes the steps of the system property
 * "steps" (separated by ';'), printing the screen after each:
 * tap:ID_OR_TEXT, type:ID=TEXT, touch:ID=FRACTION (a touch that far across the view, 0 to 1: a rating bar's
 * stars), row:LIST_ID=N, back, wait:MILLIS, allow:PERMISSION (the user allows
 * android.permission.PERMISSION in the settings: the host shows no permission dialog), console:LINE (a line
 * typed at the API replacement's console, as the platform's reviewer does: "shops", "approve a1004"), picture:NAME
 * (a picture of that file name is in the phone's gallery, for the picture pickers; see Gallery), video:NAME=SECONDS
 * (a video of that name and length in the gallery), file:NAME (a file in the phone's Download folder),
 * allow:REQUEST_INSTALL_PACKAGES (installing apps is allowed). In a
 * step, {sms} stands for the last code the API replacement's SMS gateway sent, as a user would read it off
 * the message.
 * Not a test: it runs only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void run() throws Exception {
        File dir = new File(System.getProperty("screens", "target/screens"));
        Host.reset();
        String[] sms = {""};
        Host.server().console = line -> {
            System.out.println(line);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("验证码 (\\d+)").matcher(line);
            if (m.find()) {
                sms[0] = m.group(1);
            }
        };
        Host.launch();
        show(dir, 0, "start");
        String steps = System.getProperty("steps", "").trim();
        int n = 0;
        for (String raw : steps.isEmpty() ? new String[0] : steps.split(";")) {
            String step = raw.trim().replace("{sms}", sms[0]);
            if (step.isEmpty()) {
                continue;
            }
            int colon = step.indexOf(':');
            String verb = colon < 0 ? step : step.substring(0, colon);
            String arg = colon < 0 ? "" : step.substring(colon + 1);
            switch (verb) {
                case "tap":
                    Host.tap(arg);
                    break;
                case "type":
                    Host.type(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
                    break;
                case "touch":
                    Host.touch(arg.substring(0, arg.indexOf('=')), Float.parseFloat(arg.substring(arg.indexOf('=') + 1)));
                    break;
                case "row":
                    Host.pickRow(arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1)));
                    break;
                case "back":
                    Host.back();
                    break;
                case "wait":
                    Host.waitFor(Long.parseLong(arg));
                    break;
                case "allow":
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + arg);
                    if ("REQUEST_INSTALL_PACKAGES".equals(arg)) {
                        // installing apps is the setting "install unknown apps" rather than a granted permission
                        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
                    }
                    break;
                case "console":
                    System.out.println(Host.server().runCommand(arg));
                    break;
                case "picture":
                    Gallery.add(arg, 0xFF3366CC);
                    break;
                case "file":
                    Gallery.addFile(arg);
                    break;
                case "video":
                    Gallery.addVideo(arg.substring(0, arg.indexOf('=')), Integer.parseInt(arg.substring(arg.indexOf('=') + 1)), 0xFF33AA66);
                    break;
                default:
                    throw new IllegalArgumentException("unknown step: " + step);
            }
            show(dir, ++n, step);
        }
    }

    private static void show(File dir, int n, String step) throws Exception {
        File png = new File(dir, String.format("step-%02d.png", n));
        Host.screenshot(png);
        System.out.println("\n>> " + step + "   (" + png + ")");
        System.out.print(Host.screen());
    }
}
