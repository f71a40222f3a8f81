/*
 * Stand-in for the end of the app's process (test side only). On a device Process.killProcess(myPid())
 * does not return: the process is gone. Robolectric's ShadowProcess only records the kill and returns,
 * so the code after it (WebscanExceptionHandler's System.exit(0)) would end the test JVM. This shadow
 * records the kill the same way, then throws Killed for the app's own pid, so the caller stops there
 * as it would on a device. Given for every test in src/test/resources/robolectric.properties, since
 * every screen installs WebscanExceptionHandler for all threads.
 */
package net.briletra.diagnostic.standin;

import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

/**
 * Killing the own pid throws Killed, an Error that the caller's catch (Exception) blocks let pass,
 * as nothing would run after a real kill.
 */
@Implements(Process.class)
public class ShadowProcessKill extends ShadowProcess
{
    /** Thrown where the process would have ended. */
    public static class Killed extends Error
    {
        public Killed(int pid)
        {
            super("process " + pid + " killed");
        }
    }

    @Implementation
    protected static void killProcess(int pid)
    {
        ShadowProcess.killProcess(pid);
        if (pid == Process.myPid()) throw new Killed(pid);
    }
}
