package update;

public final class Updater extends core.Updater {
}
