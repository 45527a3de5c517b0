// Stand-in for the string-building helper the app's log and label lines call (an R8 string-concatenation
// outline, also seen as d.b.a.a.LogMessageBuilder): starts a StringBuilder with the given text.
package app.base.util.text;

public final class LogMessageBuilder {

    private LogMessageBuilder() {
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }
}
