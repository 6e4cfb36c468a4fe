package unnamed;

/** The UI language the Dart side last set; messages are chosen in Korean or English by it. */
public final class LocaleConfig {
    public static boolean isEnglish;

    public static String pick(String korean, String english) {
        return isEnglish ? english : korean;
    }
}
