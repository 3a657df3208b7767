package checks;

public final class Checks {
    public static <T> T checkPresent(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
