/*
 * Holds one lookup entry of index, mask, compare value and result text. The constructor sets all
 * four at once, and the setters can change them afterward.
 */
package net.briletra.diagnostic.Database;

public class StructLut {
    private int nIndex;                // Index
    private int nMask;                 // 비트값 Mask
    private int nVal;                  // 비교 값
    private String strResult;          // 결과

    /**
     * This is the only constructor, so every entry starts with all four values. The mask and
     * compare value are stored as given, with no check that the value fits inside the mask.
     */
    public StructLut(int nIndex, int nMask, int nVal, String strResult) {
        this.nIndex = nIndex;
        this.nMask = nMask;
        this.nVal = nVal;
        this.strResult = strResult;

    }

    public int getIndex() {
        return nIndex;
    }

    public void setIndex(int nIndex) {
        this.nIndex = nIndex;
    }

    public int getMask() {
        return nMask;
    }

    public void setMask(int nMask) {
        this.nMask = nMask;
    }

    public int getVal() {
        return nVal;
    }

    public void setVal(int nVal) {
        this.nVal = nVal;
    }

    public String getResult() {
        return strResult;
    }

    public void setResult(String strResult) {
        this.strResult = strResult;
    }
}
