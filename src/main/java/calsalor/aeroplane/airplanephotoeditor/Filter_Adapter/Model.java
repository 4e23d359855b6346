package calsalor.aeroplane.airplanephotoeditor.Filter_Adapter;

/**
 * One entry of the filter strip: the filter's name.
 */
public class Model {

    private final String name;

    /**
     * The name shown under the thumbnail; it cannot change once made.
     */
    public Model(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
