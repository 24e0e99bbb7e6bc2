package eig.healingcontrol.util;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

/**
 * One shared logger for the healing and hunger utilities.
 */
public class ModLogging {
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();
}
