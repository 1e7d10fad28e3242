package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's platform (not served): the place a share went, known by its name.
 */
public class Platform {
    public static final int ACTION_SHARE = 9;
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "Platform{" + name + "}";
    }
}
