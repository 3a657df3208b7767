/*
 * Video item identified only by its name; toString returns that name, so ArrayAdapter rows display
 * it.
 */
package bean;

public final class Vod {
    public final String name;

    public Vod(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
