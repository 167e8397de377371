package almevio.Digimon.Digifes;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
