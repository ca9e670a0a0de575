/*
 * Registers the client config spec so its values are loaded and saved as a client config file, and
 * adds a factory so the mod list's config button opens ConfigScreen over the current screen.
 */
package com.melsanor.itempickuptoast;

import com.melsanor.itempickuptoast.config.ConfigScreen;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("itempickuptoast")
public class ItemPickupToastMod {
    public static final String MOD_ID = "itempickuptoast";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public ItemPickupToastMod(FMLJavaModLoadingContext context) {

        context.registerConfig(ModConfig.Type.CLIENT, com.melsanor.itempickuptoast.config.ModConfig.SPEC);

        // The screen factory is attached during client setup through this mod's own container; if
        // no container with MOD_ID is found, nothing is registered and the mod list offers no
        // config screen.
        context.getModEventBus().addListener((FMLClientSetupEvent event) -> {
            ModList.get().getModContainerById(MOD_ID).ifPresent(container -> {
                container.registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class, () -> new ConfigScreenHandler.ConfigScreenFactory(
                        (mc, screen) -> new ConfigScreen(screen)
                ));
            });
        });

        LOGGER.info("Item Pickup Toast initialized!");
    }
}
