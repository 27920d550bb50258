package unnamed;

public abstract interface Navigable2 {
    public abstract ResultCallback getLink();
}
