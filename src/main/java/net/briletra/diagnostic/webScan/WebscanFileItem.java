/*
 * An immutable value holder. The four strings are set once in the constructor and only read back
 * through the getters, so a row never changes after it is built.
 */
package net.briletra.diagnostic.webScan;

/**
 * One row of the log file chooser: the file name, a line of data about it (its size), its date
 * and the name of the drawable shown as its icon.
 */
public class WebscanFileItem {
    private final String name;
    private final String data;
    private final String date;
    private final String image;

    public WebscanFileItem(String name, String data, String date, String image) {
        this.name = name;
        this.data = data;
        this.date = date;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }
}
