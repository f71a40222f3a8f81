/*
 * Sends each command of a condition through Global.WebscanMaker and reports whether every one of
 * them returned 1.
 */
package net.briletra.diagnostic.webScan;

import net.briletra.diagnostic.Global.Global;

/**
 * The ConditionCheck of a reference-value head: the ECU condition that must hold before the
 * reference values are read. It names one or more commands ('|'-separated command types of the
 * command table, or hex commands); the condition holds when the ECU answers every one positively.
 */
public class WebscanConditionCheck {

    public boolean webscanConditionCheck(String condition) {
        String[] arrCommand = condition.split("\\|");

        for (int i = 0; i < arrCommand.length; i++) {
            // Stops at the first result other than 1, so later commands are not sent. For example,
            // " A | B " sends "A" and then "B".
            if (Global.WebscanMaker.ProcTxRxComm(arrCommand[i].trim()) != 1)
                return false;
        }

        return true;
    }
}
