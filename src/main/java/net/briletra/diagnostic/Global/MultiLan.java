package net.briletra.diagnostic.Global;

import java.util.ArrayList;

public   class MultiLan
{
    /**
     * Lazily created shared instance. Every static getter builds it on first use, and the
     * check-then-create is not synchronized.
     */
    static public MultiLan mMulit = null;

    public static final int mEng = 0;
    public static final int mKor = 1;
    public static final int mSpn = 2;
    public static final int mTwn = 3;
    public static final int mChn = 4;
    public static final int mInd = 5;
    public static final int mJpn = 6;

   public static final int mIdn = 7;
    public static final int mTha = 8;
    public static final int mPor = 9;
    public static final int mMys = 10;
    public static final int mVnm = 11;

    /**
     * Language used by the static getters, one of the constants above; it defaults to mVnm, not
     * mEng.
     */
    public static int UserSetLan = mVnm;
    public static int langType = mEng;
    public static ArrayList<String> arrayLangList;
    public boolean IsInit = false;
    /**
     * One string table per language constant, 12 rows for values 0 to 11; each row is indexed by a
     * text id.
     */
    public String[][] MutiLan = new String[12][];

    public MultiLan(){init();}
    /**
     * Maps a two-character nation code to a language constant. Codes 12 to 16 and 23 pick their
     * own language, 00 and any unknown code give Korean, and the rest give English. A null code
     * throws.
     */
    public static int nationCodeConvertLangType(String nationCode) {
            if (nationCode.equals("00")) {
                    return mKor;
            } else if (nationCode.equals("01")) {
                    return mEng;
            } else if (nationCode.equals("02")) {
                    return mEng;
            } else if (nationCode.equals("03")) {
                    return mEng;
            } else if (nationCode.equals("04")) {
                    return mEng;
            } else if (nationCode.equals("05")) {
                    return mEng;
            }
            else if (nationCode.equals("06")) {
                    return mEng;
            } else if (nationCode.equals("07")) {
                    return mEng;
            } else if (nationCode.equals("08")) {
                    return mEng;
            } else if (nationCode.equals("09")) {
                    return mEng;
            } else if (nationCode.equals("10")) {
                    return mEng;
            } else if (nationCode.equals("11")) {
                    return mEng;
            } else if (nationCode.equals("12")) {
                    return mTwn;
            } else if (nationCode.equals("13")) {
                    return mChn;
            } else if (nationCode.equals("14")) {
                    return mInd;
            } else if (nationCode.equals("15")) {
                    return mJpn;
            } else if (nationCode.equals("16")) {
                    return mIdn;
            } else if (nationCode.equals("17")) {
                    return mEng;
            } else if (nationCode.equals("18")) {
                    return mEng;
            } else if (nationCode.equals("19")) {
                    return mEng;
            } else if (nationCode.equals("20")) {
                    return mEng;
            } else if (nationCode.equals("21")) {
                    return mEng;
            } else if (nationCode.equals("22")) {
                    return mEng;
            } else if (nationCode.equals("23")) {
                    return mVnm;
            } else if (nationCode.equals("24")) {
                    return mEng;
            } else {
                    return mKor;
            }
    }

    static public String[] GetLanAll(int Lan)
    {
        if( mMulit == null )
            mMulit = new MultiLan();
        // Unlike getLanAll, this returns the row even when IsInit is false, so the caller may get
        // null.
        return mMulit.MutiLan[Lan];
    }

    static public String GetTxt(int index)
    {
        if( mMulit == null )
            mMulit = new MultiLan();
        // Throws if UserSetLan is outside 0 to 11 or index is past the end of that language's row.
        return mMulit.MutiLan[UserSetLan][index];
    }

        static public String[] GetHomeMenu()
    {
        if( mMulit == null )
            mMulit = new MultiLan();
        // Three slots when UiUtil.needBoatUi() is true, otherwise four; the branch below must use
        // the same test so every slot is filled and none is out of range.
        String[] retString = new String[UiUtil.needBoatUi() ?3:4];
            // Until IsInit is true the array is returned with all entries null, never filled with
            // text.
            if( mMulit.IsInit)
            {
                retString[0] = (mMulit.MutiLan[UserSetLan][46]);
                retString[1] = (mMulit.MutiLan[UserSetLan][47]);

                if(UiUtil.needBoatUi())
                {
                    retString[2] = (mMulit.MutiLan[UserSetLan][49]);
                }else{
                    retString[2] = (mMulit.MutiLan[UserSetLan][48]);
                    retString[3] = (mMulit.MutiLan[UserSetLan][49]);
                }

            }
        return retString;
    }

    static public String[] GetSystemMenu()
    {
        if( mMulit == null )
            mMulit = new MultiLan();
        String[] retString = new String[5];

        if( mMulit.IsInit)
        {
            retString[0] = (mMulit.MutiLan[UserSetLan][61]);
            retString[1] = (mMulit.MutiLan[UserSetLan][62]);
            retString[2] = (mMulit.MutiLan[UserSetLan][63]);
            retString[3] = (mMulit.MutiLan[UserSetLan][64]);
            retString[4] = (mMulit.MutiLan[UserSetLan][65]);
        }
        return retString;
    }

    public static String[] GetNumberOfBtn(String vehicleType)
    {
        // One entry per character of vehicleType; an empty string gives an empty array, and a null
        // one throws before any lookup.
        String[] vtStrings = new String[vehicleType.length()];

        if( mMulit == null )
            mMulit = new MultiLan();

        String[] retString = new String[vehicleType.length()];

        if( mMulit.IsInit)
        {
            for(int i =0 ; i<vehicleType.length();i++)
            {
                vtStrings[i]=vehicleType.substring(i,i+1);
               // Several letters share one text ("P", "S", "H" use index 65; "A", "B" use 63), and
               // a letter not listed leaves its entry null.
               switch(vtStrings[i]){
                   case "E":
                       retString[i]=(mMulit.MutiLan[UserSetLan][127]);
                       break;
                   case "P":
                   case "S":
                   case "H":
                       retString[i]=(mMulit.MutiLan[UserSetLan][65]);
                       break;
                   case "D":
                       retString[i]=(mMulit.MutiLan[UserSetLan][61]);
                       break;
                   case "M":
                       retString[i]=(mMulit.MutiLan[UserSetLan][333]);
                       break;
                   case "A":
                   case "B":
                       retString[i]=(mMulit.MutiLan[UserSetLan][63]);
                       break;
                   case "C":
                       retString[i]=(mMulit.MutiLan[UserSetLan][62]);
                       break;
                   case "I":
                       retString[i]=(mMulit.MutiLan[UserSetLan][64]);
                       break;
                   case "R":
                       retString[i]=(mMulit.MutiLan[UserSetLan][295]);
                       break;
                   // "J" fills its slot only when MENUFACTURE_TYPE is 53 or 62; any other value
                   // leaves that entry null.
                   case "J":
                       if(Global.MENUFACTURE_TYPE == 53){
                           retString[i]=(mMulit.MutiLan[UserSetLan][323]);
                       }else if(Global.MENUFACTURE_TYPE == 62){
                           retString[i]=(mMulit.MutiLan[UserSetLan][61]);
                       }

                       break;
               }
            }
        }
        return retString;
    }
    public String[] getLanAll(int Lan)
    {
        // Returns null before initialisation, so callers must check the result.
        if( IsInit )
        {
            return MutiLan[Lan];
        }
        return null;
    }

    public String[] getMenu(int Lan)
    {
        String[] retString = new String[4];

        // Reads text ids 44 to 47, which overlap the ids 46 and 47 used by GetHomeMenu.
        if( IsInit)
        {
            retString[0] =(MutiLan[Lan][44]);
            retString[1] = (MutiLan[Lan][45]);
            retString[2] = (MutiLan[Lan][46]);
            retString[3] =(MutiLan[Lan][47]);
        }
        return retString;
    }


}//class
