/*
 * Holds the size, tape model, flags and style byte of one printed line, set only through its
 * constructors; getters expose only width, height and model.
 */
package printer;

public class PrintLine {
    private int width;
    private int height;
    
    private CashTapeModel type;
    private int flags;
    
    private byte style;

    
    public int getHeight() {
        return height;
    }

    public CashTapeModel getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public PrintLine(int width, int height, CashTapeModel type, int flags) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.flags = flags;
        // The four-argument form leaves style at zero; use the five-argument constructor to give a
        // style byte.
        style = 0;
    }

    public PrintLine(int width, int height, CashTapeModel type, int flags, byte style) {
        this.width = width;
        this.height = height;
        this.type = type;
        this.flags = flags;
        this.style = style;
    }
   
}
