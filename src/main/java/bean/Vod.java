package bean;

public final class Vod {
    public final String name;

    public Vod(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vod && ((Vod) o).name.equals(name);
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
