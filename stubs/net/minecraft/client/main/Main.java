// Stand-in for Minecraft's client entry point: loads the mod as Forge does, then takes actions from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    /**
     * Unlike Minecraft's entry point, this opens no window and joins no world. It constructs the
     * mod with its loading context, posts client setup, then runs one command per input line,
     * printing any failure instead of stopping.
     */
    public static void main(String[] args) throws Exception {
        System.setProperty("log4j2.level", "INFO");
        // The mod's class comes last, after the real client's options.
        int gameDirAt = List.of(args).indexOf("--gameDir");
        Path gameDir = Path.of(gameDirAt < 0 ? "" : args[gameDirAt + 1]);
        Class<?> mod = Class.forName(args[args.length - 1]);

        Minecraft mc = new Minecraft();
        String modId = mod.getAnnotation(Mod.class).value();
        List<Config> mods = new TomlParser().parse(new InputStreamReader(Main.class.getResourceAsStream("/META-INF/mods.toml"))).get("mods");
        if (mods.stream().noneMatch(entry -> modId.equals(entry.get("modId")))) {
            throw new IllegalStateException("META-INF/mods.toml does not list " + modId);
        }
        ModContainer container = new ModContainer(modId);
        ModList.get().mods.put(modId, container);
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(container, gameDir.resolve("config"));
        mod.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        context.getModEventBus().post(new FMLClientSetupEvent());

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] word = line.trim().split(" +");
            try {
                switch (word[0]) {
                    case "slot" -> setSlot(mc, Integer.parseInt(word[1]), new ItemStack(word[2], Integer.parseInt(word[3])));
                    case "swap" -> {
                        // The server swaps hotbar slot 0 and the offhand and answers with both slots.
                        ItemStack mainHand = mc.player.getInventory().getItem(0), offhand = mc.player.getOffhandItem();
                        mc.getConnection().send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.SWAP_ITEM_WITH_OFFHAND));
                        setSlot(mc, 36, offhand.copy());
                        setSlot(mc, 45, mainHand.copy());
                    }
                    case "frame" -> {
                        GuiGraphics graphics = new GuiGraphics();
                        mc.gui.render(graphics, new DeltaTracker() { });
                        if (mc.screen != null) {
                            mc.screen.render(graphics, 0, 0, 0);
                        }
                    }
                    case "sleep" -> Thread.sleep(Long.parseLong(word[1]));
                    case "config" -> container.getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class)
                            .ifPresent(factory -> mc.setScreen(factory.screenFunction().apply(mc, mc.screen)));
                    case "click" -> mc.screen.mouseClicked(Double.parseDouble(word[1]), Double.parseDouble(word[2]), 0);
                    case "" -> { }
                    default -> System.out.println("unknown line: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("cannot do: " + line + " (" + e + ")");
            }
        }
    }

    private static void setSlot(Minecraft mc, int slot, ItemStack stack) {
        mc.getConnection().handleContainerSetSlot(new ClientboundContainerSetSlotPacket(0, slot, stack));
    }
}
