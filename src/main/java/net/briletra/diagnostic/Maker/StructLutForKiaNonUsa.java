/*
 * Holds a fixed, ordered table that maps masked fields of numbered items to switch text keys, and
 * hands its rows out by position. The constructor fills the list once. GetCnt gives its length,
 * and GetIndex, GetMask and GetVal return the raw numbers of one row. GetResult turns that row's
 * key into text through the global database. Because rows are read by position, the insertion
 * order below is all that ties a continuation row to its group number.
 */
package net.briletra.diagnostic.Maker;

import java.util.ArrayList;

import net.briletra.diagnostic.Database.StructLut;
import net.briletra.diagnostic.Global.Global;

public class StructLutForKiaNonUsa
{
    /**
     * Only the constructor adds to this list and nothing removes from it, so a row's position
     * stays fixed for the life of the object.
     */
    private ArrayList<StructLut> arrayListStructLut = new ArrayList<>();

    /**
     * Rows must be added group by group; moving a continuation row past another nonzero index
     * would silently attach it to that group.
     */
    public StructLutForKiaNonUsa()
    {
        // Entries are (index, mask, value, switch text key); an index of 0 continues the previous group
        arrayListStructLut.add(new StructLut(1, 0x1, 1, "SWDRIVE"));
        arrayListStructLut.add(new StructLut(0, 0x1, 0, "SWPNR"));

        // The 0xFF mask spans a whole byte, but only values 0 to 20 are listed, so other byte
        // values have no row here.
        arrayListStructLut.add(new StructLut(4096, 0xFF, 0, "SWNOSHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 1, "SW12SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 2, "SW23SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 3, "SW34SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 4, "SW45SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 5, "SW56SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 6, "SW21SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 7, "SW31SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 8, "SW32SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 9, "SW41SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 10, "SW42SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 11, "SW43SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 12, "SW51SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 13, "SW52SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 14, "SW53SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 15, "SW54SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 16, "SW61SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 17, "SW62SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 18, "SW63SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 19, "SW64SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 20, "SW65SHIFT"));
        // This closing row repeats value 0 from the group's first row with a different key, so the
        // two rows share mask and value and differ only by position.
        arrayListStructLut.add(new StructLut(0, 0xFF, 0, "SWLUTERR"));

        // With mask 0xF and a row for every value 0 to 15, each possible nibble has a key; several
        // values share SWINVALID, and both 6 and 15 map to SWASTR.
        arrayListStructLut.add(new StructLut(4097, 0xF, 0, "SWNO"));
        arrayListStructLut.add(new StructLut(0, 0xF, 1, "SWINVALID"));
        arrayListStructLut.add(new StructLut(0, 0xF, 2, "SWINVALID"));
        arrayListStructLut.add(new StructLut(0, 0xF, 3, "SWINVALID"));
        arrayListStructLut.add(new StructLut(0, 0xF, 4, "SWINVALID"));
        arrayListStructLut.add(new StructLut(0, 0xF, 5, "SWINVALID"));
        arrayListStructLut.add(new StructLut(0, 0xF, 6, "SWASTR"));
        arrayListStructLut.add(new StructLut(0, 0xF, 7, "SWLOCK"));
        arrayListStructLut.add(new StructLut(0, 0xF, 8, "SWUNLOCK"));
        arrayListStructLut.add(new StructLut(0, 0xF, 9, "SWPANIC"));
        arrayListStructLut.add(new StructLut(0, 0xF, 10, "SWTRUNK"));
        arrayListStructLut.add(new StructLut(0, 0xF, 11, "SWINVALID"));
        arrayListStructLut.add(new StructLut(0, 0xF, 12, "SWINVALID"));
        arrayListStructLut.add(new StructLut(0, 0xF, 13, "SWWINDOWUP"));
        arrayListStructLut.add(new StructLut(0, 0xF, 14, "SWWINDOWDOWN"));
        arrayListStructLut.add(new StructLut(0, 0xF, 15, "SWASTR"));

        arrayListStructLut.add(new StructLut(4098, 0xF, 0, "SWNO"));
        arrayListStructLut.add(new StructLut(0, 0xF, 1, "SWINVALID"));
        arrayListStructLut.add(new StructLut(0, 0xF, 2, "SWINVALID"));
        arrayListStructLut.add(new StructLut(0, 0xF, 3, "SWINVALID"));
        arrayListStructLut.add(new StructLut(0, 0xF, 4, "SWINVALID"));
        arrayListStructLut.add(new StructLut(0, 0xF, 5, "SWINVALID"));
        arrayListStructLut.add(new StructLut(0, 0xF, 6, "SWASTR"));
        arrayListStructLut.add(new StructLut(0, 0xF, 7, "SWLOCK"));
        arrayListStructLut.add(new StructLut(0, 0xF, 8, "SWUNLOCK"));
        arrayListStructLut.add(new StructLut(0, 0xF, 9, "SWPANIC"));
        arrayListStructLut.add(new StructLut(0, 0xF, 10, "SWTRUNK"));
        arrayListStructLut.add(new StructLut(0, 0xF, 11, "SWINVALID"));
        arrayListStructLut.add(new StructLut(0, 0xF, 12, "SWINVALID"));
        // Group 4098 matches group 4097 row for row except at values 13 and 14, which carry
        // different keys.
        arrayListStructLut.add(new StructLut(0, 0xF, 13, "SWPSDLH"));
        arrayListStructLut.add(new StructLut(0, 0xF, 14, "SWPSDRH"));
        arrayListStructLut.add(new StructLut(0, 0xF, 15, "SWASTR"));

        // Same layout as group 4096, including the repeated value 0 at the end, but values 5 and 7
        // to 14 carry other keys, and 7/8 and 12/13 each share one key.
        arrayListStructLut.add(new StructLut(4099, 0xFF, 0, "SWNOSHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 1, "SW12SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 2, "SW23SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 3, "SW34SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 4, "SW45SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 5, "SWDOWN_HILL"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 6, "SW21SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 7, "SWUP_HILL"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 8, "SWUP_HILL"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 9, "SWHOLD"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 10, "SWMANUAL"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 11, "SWHOT_MODE"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 12, "SWHOT_UP"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 13, "SWHOT_UP"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 14, "SWBRAKEING"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 15, "SW54SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 16, "SW61SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 17, "SW62SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 18, "SW63SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 19, "SW64SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 20, "SW65SHIFT"));
        arrayListStructLut.add(new StructLut(0, 0xFF, 0, "SWLUTERR"));

        // Only values 0 to 10 of the low nibble are listed before the closing row that reuses 0.
        arrayListStructLut.add(new StructLut(4100, 0xF, 0, "SWMODEA"));
        arrayListStructLut.add(new StructLut(0, 0xF, 1, "SWMODEB"));
        arrayListStructLut.add(new StructLut(0, 0xF, 2, "SWMODEC"));
        arrayListStructLut.add(new StructLut(0, 0xF, 3, "SWMODED"));
        arrayListStructLut.add(new StructLut(0, 0xF, 4, "SWMODEE"));
        arrayListStructLut.add(new StructLut(0, 0xF, 5, "SWMODEF"));
        arrayListStructLut.add(new StructLut(0, 0xF, 6, "SWMODEG"));
        arrayListStructLut.add(new StructLut(0, 0xF, 7, "SWMODEH"));
        arrayListStructLut.add(new StructLut(0, 0xF, 8, "SWMODEI"));
        arrayListStructLut.add(new StructLut(0, 0xF, 9, "SWMODEJ"));
        arrayListStructLut.add(new StructLut(0, 0xF, 10, "SWMODEK"));
        arrayListStructLut.add(new StructLut(0, 0xF, 0, "SWASTR"));

        // Here the value is already placed at the mask's bit: 0x40 means bit 6 set and 0x00 means
        // it is clear, unlike the groups above whose values sit in the low bits.
        arrayListStructLut.add(new StructLut(4101, 0x40, 0x40, "SWLEFT"));
        arrayListStructLut.add(new StructLut(0, 0x40, 0x00, "SWRIGHT"));

        // Groups 4102 and 4103 each list all four values of the two-bit mask, so every combination
        // of bits 0 and 1 has a key.
        arrayListStructLut.add(new StructLut(4102, 0x3, 0, "SWVIRGIN"));
        arrayListStructLut.add(new StructLut(0, 0x3, 1, "SWLEARNT"));
        arrayListStructLut.add(new StructLut(0, 0x3, 2, "SWNEUTRAL"));
        arrayListStructLut.add(new StructLut(0, 0x3, 3, "SWLOCK"));

        arrayListStructLut.add(new StructLut(4103, 0x3, 0, "SWVALID"));
        arrayListStructLut.add(new StructLut(0, 0x3, 1, "SWINVALID"));
        arrayListStructLut.add(new StructLut(0, 0x3, 2, "SWNO_TP"));
        arrayListStructLut.add(new StructLut(0, 0x3, 3, "SWVIRGIN"));

        arrayListStructLut.add(new StructLut(4104, 0x7, 0, "SWRFLOBAT"));
        arrayListStructLut.add(new StructLut(0, 0x7, 1, "SWINVALID"));
        arrayListStructLut.add(new StructLut(0, 0x7, 2, "SWDISABLE"));
        arrayListStructLut.add(new StructLut(0, 0x7, 3, "SWSYNCNEED"));
        arrayListStructLut.add(new StructLut(0, 0x7, 4, "SWDATAERR"));
        arrayListStructLut.add(new StructLut(0, 0x7, 5, "SWVALID"));
        arrayListStructLut.add(new StructLut(0, 0x7, 0, "SWASTR"));

        // Values are aligned to bits 5 to 7: 0x20, 0x40 and 0x80 are field values 1, 2 and 4 (0x80
        // >> 5 = 4).
        arrayListStructLut.add(new StructLut(4105, 0xE0, 0x20, "SWLOCK"));
        arrayListStructLut.add(new StructLut(0, 0xE0, 0x40, "SWUNLOCK"));
        arrayListStructLut.add(new StructLut(0, 0xE0, 0x80, "SWTRUNK"));
        // Unlike the rest of its group, this row uses the full-byte mask 0xFF with value 0, so it
        // covers a whole zero byte rather than only bits 5 to 7.
        arrayListStructLut.add(new StructLut(0, 0xFF, 0, "SWASTR"));

        arrayListStructLut.add(new StructLut(4106, 0x7, 0, "SWNO_TX"));
        arrayListStructLut.add(new StructLut(0, 0x7, 1, "SWGIER1"));
        arrayListStructLut.add(new StructLut(0, 0x7, 2, "SWGIER2"));
        arrayListStructLut.add(new StructLut(0, 0x7, 0, "SWASTR"));

        // Two-bit field in bits 2 and 3: 0x4, 0x8 and 0xC are field values 1, 2 and 3, and all
        // four states are present.
        arrayListStructLut.add(new StructLut(4107, 0xC, 0x0, "SWENABLE"));
        arrayListStructLut.add(new StructLut(0, 0xC, 0x4, "SWDISABLE"));
        arrayListStructLut.add(new StructLut(0, 0xC, 0x8, "SWASTR"));
        arrayListStructLut.add(new StructLut(0, 0xC, 0xC, "SWNOTSUPP"));

        arrayListStructLut.add(new StructLut(4108, 0x30, 0x00, "SWENABLE"));
        arrayListStructLut.add(new StructLut(0, 0x30, 0x10, "SWDISABLE"));
        arrayListStructLut.add(new StructLut(0, 0x30, 0x20, "SWASTR"));
        arrayListStructLut.add(new StructLut(0, 0x30, 0x30, "SWNOTSUPP"));

        // Three-bit field in bits 3 to 5 with all eight values listed, each a multiple of 0x08.
        arrayListStructLut.add(new StructLut(4109, 0x38, 0x00, "SWNOFIRE"));
        arrayListStructLut.add(new StructLut(0, 0x38, 0x08, "SWGIER1"));
        arrayListStructLut.add(new StructLut(0, 0x38, 0x10, "SWGIER2"));
        // Worked example: 0x18 is binary 011000, so the field in bits 3 to 5 reads 3, matching
        // SWGIER3.
        arrayListStructLut.add(new StructLut(0, 0x38, 0x18, "SWGIER3"));
        arrayListStructLut.add(new StructLut(0, 0x38, 0x20, "SWGIER4"));
        arrayListStructLut.add(new StructLut(0, 0x38, 0x28, "SWGIER5"));
        arrayListStructLut.add(new StructLut(0, 0x38, 0x30, "SWGIER6"));
        arrayListStructLut.add(new StructLut(0, 0x38, 0x38, "SWNOTEQUIP"));

        // Bits 5 to 7 again: 0x20, 0x40, 0x60 and 0x80 are field values 1 to 4, while the closing
        // row takes field value 0.
        arrayListStructLut.add(new StructLut(4110, 0xE0, 0x20, "SWVIRGIN"));
        arrayListStructLut.add(new StructLut(0, 0xE0, 0x40, "SWLEARNT"));
        arrayListStructLut.add(new StructLut(0, 0xE0, 0x60, "SWNEUTRAL"));
        arrayListStructLut.add(new StructLut(0, 0xE0, 0x80, "SWUNKNOW"));
        arrayListStructLut.add(new StructLut(0, 0xE0, 0x00, "SWASTR"));
    }

    /**
     * Returns the stored index as written, so a continuation row gives 0 rather than its group's
     * number. A caller needing the group must remember the last nonzero index while walking in
     * order.
     */
    public int GetIndex(int nCnt)
    {
        return arrayListStructLut.get(nCnt).getIndex();
    }

    /**
     * nCnt must lie in 0 to GetCnt()-1; otherwise ArrayList.get throws IndexOutOfBoundsException,
     * and the other getters behave the same.
     */
    public int GetMask(int nCnt)
    {
        return arrayListStructLut.get(nCnt).getMask();
    }

    /**
     * The value is stored in the mask's own bit positions rather than shifted down, e.g. 0x40
     * under mask 0x40 in group 4101.
     */
    public int GetVal(int nCnt)
    {
        return arrayListStructLut.get(nCnt).getVal();
    }

    /**
     * Resolves the row's key through Global.database.getSwitchTextTable on every call, so the
     * returned text depends on the database at that moment rather than on anything stored in this
     * table.
     */
    public String GetResult(int nCnt)
    {
        return Global.database.getSwitchTextTable(arrayListStructLut.get(nCnt).getResult());
    }

    /**
     * Counts every row across all groups, continuation rows included.
     */
    public int GetCnt()
    {
        return arrayListStructLut.size();
    }
}
