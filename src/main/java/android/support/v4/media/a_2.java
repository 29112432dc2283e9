/*
 * Gathers unrelated static helpers with no shared state. One group turns an Android View's
 * visibility into a small integer state code and applies such a code back to a view, with
 * getVisibilityState feeding mapVisibility and getStateName naming the codes. Another group reads,
 * walks and merges option sets held by Config objects. The rest concatenate strings, write log
 * lines and map small integer codes to fixed names.
 */
package android.support.v4.media;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import java.util.Set;

import camera.OptionCallback;

import impl.Config;
import impl.ConfigHolder;
import impl.ImmutableOptions;
import impl.MutableOptions;
import impl.OptionKey;
import impl.OutputConfig;

public final class a_2 {

    /**
     * Holds the state codes VISIBLE, REMOVED, INVISIBLE, GONE in that order, using the names
     * getStateName gives them.
     */
    public static final int[] STATE_ORDER = new int[] {
            2,
            1,
            4,
            3
    };

    public static int getStartState(OutputConfig transitionInfo) {
        // A missing start state reads as -1.
        return (int) transitionInfo.retrieveOptionOrDefault(OutputConfig.OPTION_START_STATE, -1);
    }

    public static int getEndState(OutputConfig transitionInfo) {
        // Unlike the start state and transition type getters, this has no fallback, so an absent
        // end state depends on what retrieveOption does.
        return (int) transitionInfo.retrieveOption(OutputConfig.OPTION_END_STATE);
    }

    public static int getTransitionType(OutputConfig transitionInfo) {
        return (int) transitionInfo.retrieveOptionOrDefault(OutputConfig.OPTION_TRANSITION_TYPE, 0);
    }

    public static int hash(String tag, int hashCode, int prime) {
        // Int arithmetic wraps on overflow; for example, tag "a" (hash 97), hashCode 0 and prime
        // 31 give 3007.
        return (hashCode + tag.hashCode()) * prime;
    }

    public static String concatIntSuffix(String prefix, int value) {
        return prefix + value;
    }

    public static String concatThree(String fileName, String urlString, String previewName) {
        return fileName + urlString + previewName;
    }

    public static void logError(Exception e, StringBuilder builder, String tag) {
        // A null exception message is appended as the text "null", and the caller's builder keeps
        // the appended text after the call.
        builder.append(e.getMessage());
        // Logs through the imported SDK logger, not android.util.Log like the warning helpers
        // below.
        com.tencent.mm.opensdk.utils.Log.e(tag, builder.toString());
    }

    public static void logWarning(String logLabel, int value, String tag) {
        Log.w(tag, logLabel + value);
    }

    public static void logWarningMessage(String logLabel, String message, String tag) {
        Log.w(tag, logLabel + message);
    }

    // States: 1 = removed, 2 = visible, 3 = gone, 4 = invisible.
    public static final void applyVisibility(int visibility, View view) {
        // Code 0 is rejected first: throw null raises a NullPointerException.
        if (visibility == 0) {
            throw null;
        }
        // Codes above 4 match no case and leave the view untouched.
        switch (visibility) {
            case 4:
                // The verbose trace is written only when FragmentManager.J(Log.VERBOSE) is true;
                // the visibility change happens either way.
                if (FragmentManager.J(Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                }
                view.setVisibility(View.INVISIBLE);
                break;
            case 2:
                if (FragmentManager.J(Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                view.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (FragmentManager.J(Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                }
                view.setVisibility(View.GONE);
                break;
            case 1:
                // Code 1 detaches the view from its parent instead of changing its visibility, and
                // a view without a parent is left as is.
                ViewGroup container = (ViewGroup) view.getParent();
                if (container != null) {
                    if (FragmentManager.J(Log.VERBOSE)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view
                                + " from container " + container);
                    }
                    container.removeView(view);
                }
                break;
        }
    }

    /**
     * Translates an Android visibility constant into a state code: VISIBLE to 2, INVISIBLE to 4,
     * GONE to 3.
     */
    public static int mapVisibility(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                return 2;
            case View.INVISIBLE:
                return 4;
            case View.GONE:
                return 3;
            default:
                // Any other value fails; for example, 5 gives the message "Unknown visibility 5".
                throw new IllegalArgumentException(concatIntSuffix("Unknown visibility ",
                        visibility));
        }
    }

    public static int getVisibilityState(View view) {
        // A fully transparent visible view counts as invisible.
        if (view.getAlpha() == 0f && view.getVisibility() == View.VISIBLE) {
            return 4;
        }
        return mapVisibility(view.getVisibility());
    }

    public static StringBuilder buildMessage(String brand, int manufacturer, String model) {
        return new StringBuilder().append(brand).append(manufacturer).append(model);
    }

    public static StringBuilder buildMessageStrings(String locale, String language, String mask) {
        return new StringBuilder().append(locale).append(language).append(mask);
    }

    public static void addOperation(ConfigHolder finalState, OptionCallback operation) {
        finalState.getConfig().forEachOption(operation);
    }

    public static ImmutableOptions mergeOptions(Config fragmentOptions,
            Config internalOptions) {
        // With both inputs null, the shared empty option set is returned instead of a new one
        // being built.
        if (fragmentOptions == null
                && internalOptions == null) {
            return ImmutableOptions.EMPTY;
        }
        MutableOptions builder;
        // The builder starts from internalOptions, or empty when that is null.
        if (internalOptions != null) {
            builder = MutableOptions.from(internalOptions);
        } else {
            builder = MutableOptions.create();
        }
        if (fragmentOptions != null) {
            // Each fragment option is then inserted with the priority and value that
            // fragmentOptions reports for it; how it combines with an internal option of the same
            // key is up to insertOption.
            for (Config.Option option : fragmentOptions.listOptions()) {
                builder.insertOption(option, fragmentOptions.getPriority(option), fragmentOptions.retrieveOption(option));
            }
        }
        return ImmutableOptions.of(builder);
    }

    public static float lerp(float startValue, float endValue, float ratio, float defaultValue) {
        // Computes (startValue - endValue) * ratio + defaultValue; for example, 10, 4, 0.5 and 1
        // give 4.0.
        return ((startValue - endValue) * ratio) + defaultValue;
    }

    public static void appendThree(StringBuilder builder, String o1, String o2, String o3) {
        builder.append(o1);
        builder.append(o2);
        builder.append(o3);
    }

    public static void appendFour(StringBuilder builder, String o1, String o2, String o3, String o4) {
        builder.append(o1);
        builder.append(o2);
        builder.append(o3);
        builder.append(o4);
    }

    public static String getPathCommandName(int pathDataType) {
        // Any code outside 1 to 4 falls through to throw null, which raises a
        // NullPointerException.
        switch (pathDataType) {
            case 1:
                return "L";
            case 2:
                return "M";
            case 3:
                return "Q";
            case 4:
                return "H";
        }
        throw null;
    }

    public static String getStateName(int index) {
        switch (index) {
            case 1:
                return "REMOVED";
            case 2:
                return "VISIBLE";
            case 3:
                return "GONE";
            case 4:
                return "INVISIBLE";
        }

        // Unknown codes yield the four-letter string "null", not a null reference.
        return "null";
    }

    public static boolean containsEffect(ConfigHolder finalState, OptionKey signal) {
        return finalState.getConfig().containsOption(signal);
    }

    public static Set getOperations(ConfigHolder finalState) {
        return finalState.getConfig().listOptions();
    }

    public static Object getOption(ConfigHolder finalState, Config.Option optionKey) {
        return finalState.getConfig().retrieveOption(optionKey);
    }

    public static Object setOption(ConfigHolder finalState, Config.Option optionKey, Object optionValue) {
        // Only reads: it returns the value stored for optionKey, or optionValue when the config
        // has none, and stores nothing.
        return finalState.getConfig().retrieveOptionOrDefault(optionKey, optionValue);
    }

    public static String getJsonTokenName(int tokenType) {
        // Codes 1 to 10 name JSON tokens; anything else, including 0, gives the string "null".
        switch (tokenType) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }
}
