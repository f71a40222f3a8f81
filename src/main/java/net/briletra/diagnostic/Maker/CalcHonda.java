/*
 * Leaves all three maker hooks empty, so CalcMaker's shared steps run with no Honda change to
 * positions, calculation codes or act and sf data.
 */
package net.briletra.diagnostic.Maker;

/**
 * Calculator for Honda (maker code 38), chosen by Calc.MakeCalc(). The Pos of a Honda row is
 * already an index into Global.readMsg: a Honda reply is copied into readMsg whole, length byte
 * included (WebscanMakeTxRxMessage), and PreStartCdHonda keeps only rows whose Pos is at most that
 * length byte minus 2. So no position shift is needed, and as no Honda-only calc type is named
 * anywhere, Honda rows are decoded by CalcMaker alone.
 */
public class CalcHonda extends CalcMaker {
    @Override
    protected void SetPosByMaker() {
    }

    @Override
    protected void SetCalcCdByMaker(int tmpIndex) {
    }

    /**
     * Both arguments are ignored.
     */
    @Override
    protected void SetCalcActSfByMaker(String strTableName, int m_nData) {
    }
}
