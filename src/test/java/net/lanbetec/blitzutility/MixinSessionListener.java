package net.lanbetec.blitzutility;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

import net.minecraftforge.fml.loading.StandInMixinService;

/**
 * Puts the launcher's mixins in place as the test run opens: looking for tests reads every test
 * method, and so loads the classes they name, before any test starts the mod.
 */
public class MixinSessionListener implements LauncherSessionListener {

    @Override
    public void launcherSessionOpened(LauncherSession session) {
        StandInMixinService.apply();
    }
}
