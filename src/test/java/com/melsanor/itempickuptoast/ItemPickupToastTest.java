/*
 * Drives the mod end to end through the client in Main. Each test feeds text commands on standard
 * input: slot changes, offhand swaps, frames and config clicks. It then checks the printed draw
 * lines, the static toast queue, the config values or the TOML file. Main runs inside this JVM, so
 * the mod's static state outlives a run; cleanState empties it first, and each test's new TempDir
 * means no config file exists unless the test writes one. One test instead starts a separate Java
 * process to capture the log line.
 */
package com.melsanor.itempickuptoast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import com.melsanor.itempickuptoast.config.ConfigScreen;
import com.melsanor.itempickuptoast.config.ModConfig;
import com.melsanor.itempickuptoast.data.ModState;
import com.melsanor.itempickuptoast.data.ToastQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemPickupToastTest {
    @TempDir
    Path gameDir;

    @BeforeEach
    void cleanState() {
        ToastQueue.queue.clear();
        // Reset so an earlier test's timing cannot carry into the remove times checked here.
        ToastQueue.lastRemoveTime = 0;
        ModState.pendingOffhandSwaps.clear();
    }

    // Runs the stand-in client with the mod on the given input and returns what it printed.
    private String run(String input) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush so every println reaches the buffer before it is read.
        System.setOut(new PrintStream(printed, true));
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        try {
            Main.main(new String[] {"--gameDir", gameDir.toString(), ItemPickupToastMod.class.getName()});
        } finally {
            // Restored in finally so later output, JUnit's included, reaches the console even when
            // main throws.
            System.setOut(out);
        }
        return printed.toString();
    }

    private String toasts() {
        // Formats the queue in order, e.g. "Dirt x5, Dirt x7"; an empty queue gives "".
        return ToastQueue.queue.stream().map(e -> e.stack.getHoverName().getString() + " x" + e.stack.getCount()).collect(Collectors.joining(", "));
    }

    private String values() {
        // Max visible, display time in ms, remove delay in ms, then position; the defaults read "3
        // 3000 500 BOTTOM_RIGHT".
        return ModConfig.MAX_VISIBLE_TOASTS.get() + " " + ModConfig.TOAST_DISPLAY_TIME.get() + " " + ModConfig.TOAST_REMOVE_DELAY.get() + " " + ModConfig.TOAST_POSITION.get();
    }

    private Path writeConfig(String toml) throws Exception {
        // Must be written before run, because the mod reads its config only while loading.
        Path file = gameDir.resolve("config/itempickuptoast-client.toml");
        Files.createDirectories(file.getParent());
        return Files.writeString(file, toml);
    }

    @Test
    void loadLogsWritesConfigAndRegistersConfigButton() throws Exception {
        // Same classpath in a new JVM, with stderr merged, so the logger's line is read along with
        // the draw lines.
        Process client = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"),
                Main.class.getName(), "--gameDir", gameDir.toString(), ItemPickupToastMod.class.getName()).redirectErrorStream(true).start();
        client.getOutputStream().write("config\nframe\n".getBytes());
        // Closing stdin ends Main's read loop, so readAllBytes returns once that process exits.
        client.getOutputStream().close();
        String printed = new String(client.getInputStream().readAllBytes());
        assertTrue(printed.contains("INFO  itempickuptoast - Item Pickup Toast initialized!") && printed.contains("text \"Done\" at 60,170"), printed);
        assertTrue(Files.readString(gameDir.resolve("config/itempickuptoast-client.toml")).contains("#Maximum number of toasts visible at once\nmaxVisibleToasts = 3\n"));
    }

    @Test
    void configScreenShowsValuesAndWritesClicks() throws Exception {
        // click 70 55 hits the position button at 60,50 and moves Bottom right to Bottom center;
        // click 256 85 sets the max-toasts slider to its top, 10.
        assertTrue(run("config\nframe\nclick 70 55\nclick 256 85\nframe\n").contains("text \"Position: Bottom right\" at 60,50\n"
                + "text \"Max visible toasts: 3\" at 60,80\ntext \"Toast display time: 3.0s\" at 60,110\ntext \"Toast remove delay: 0.5s\" at 60,140\n"
                + "text \"Done\" at 60,170\ntext \"Position: Bottom center\" at 60,50\ntext \"Max visible toasts: 10\" at 60,80\n"));
    }

    @Test
    void doneSavesWhatTheNextStartReadsAndReturns() throws Exception {
        // The second config opens over the first; click 64 145 drops the remove delay to 100 ms,
        // and Done at 60,170 saves and leaves the first screen showing.
        run("config\nconfig\nclick 70 55\nclick 64 145\nclick 70 175\n");
        assertTrue(Minecraft.getInstance().screen instanceof ConfigScreen);
        // Set only in memory, so the next run must read BOTTOM_CENTER back from the saved file.
        ModConfig.TOAST_POSITION.set(ModConfig.Position.TOP_LEFT);
        run("");
        assertEquals("3 3000 100 BOTTOM_CENTER", values());
    }

    @Test
    void pickupQueuesAddedCountWithRemoveTimes() throws Exception {
        long before = System.currentTimeMillis();
        // The slot goes from empty to 5, then from 5 to 12, so the second toast shows only the 7
        // added.
        run("slot 36 Dirt 5\nslot 36 Dirt 12\n");
        assertEquals("Dirt x5, Dirt x7", toasts());
        long first = ToastQueue.queue.peek().removeTime;
        // The first toast expires 3000 ms, the default display time, after it arrives, bounded by
        // clock readings taken before and after.
        assertTrue(first >= before + 3000 && first <= System.currentTimeMillis() + 3000);
        assertEquals(first + 500, ToastQueue.lastRemoveTime);
    }

    @Test
    void offhandSwapShowsNoToast() throws Exception {
        // Slot 45 is the offhand; neither filling it nor the swap, which moves its 4 Torches into
        // hotbar slot 36, queues a toast.
        run("slot 45 Torch 4\nswap\n");
        assertEquals("", toasts());
    }

    @Test
    void hudDrawsAtMostMaxRowsAtBottomRight() throws Exception {
        // Four toasts are queued but only three rows drawn, 20 px apart. "Cobblestone" (66 px at 6
        // px a character) becomes "Cobbles...", 60 px, the gap between name x 240 and count x 300.
        assertTrue(run("slot 36 Dirt 5\nslot 36 Dirt 12\nslot 10 Cobblestone 3\nslot 11 Sand 1\nframe\n").endsWith("item Dirt at 220,180\ntext \"Dirt\" at 240,184\ntext \"x5\" at 300,184\n"
                + "item Dirt at 220,200\ntext \"Dirt\" at 240,204\ntext \"x7\" at 300,204\n"
                + "item Cobblestone at 220,220\ntext \"Cobbles...\" at 240,224\ntext \"x3\" at 300,224\n"));
    }

    @Test
    void pickupRules() throws Exception {
        // Toasts come from empty to 5 Dirt and from Dirt to 2 Stone. Nothing comes from a drop or
        // a repeat, from slot 4 or offhand 45, from the repeated helmet, or from IronHelmet#1,
        // which is the same item with other components.
        run("slot 36 Dirt 5\nslot 36 Dirt 3\nslot 36 Dirt 3\nslot 36 Stone 2\nslot 4 Dirt 9\nslot 45 Dirt 9\nslot 5 IronHelmet 1\nslot 5 IronHelmet 1\nslot 5 IronHelmet#1 1\n");
        Minecraft.getInstance().getConnection().handleContainerSetSlot(new ClientboundContainerSetSlotPacket(1, 10, new ItemStack("Sand", 1)));
        // Container 1 gives no toast, but -2 gives Clay, even though the listener stores only
        // container 0 packets.
        Minecraft.getInstance().getConnection().handleContainerSetSlot(new ClientboundContainerSetSlotPacket(-2, 10, new ItemStack("Clay", 1)));
        assertEquals("Dirt x5, Stone x2, IronHelmet x1, Clay x1", toasts());
    }

    @Test
    void swapRules() throws Exception {
        run("slot 45 Torch 4\nswap\nslot 36 Torch 0\nslot 36 Torch 4\nslot 45 Torch 4\nslot 36 Torch 0\n");
        var swap = new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.SWAP_ITEM_WITH_OFFHAND);
        Minecraft.getInstance().getConnection().send(swap);
        // Sending the swap twice still leaves a single pending entry.
        Minecraft.getInstance().getConnection().send(swap);
        assertEquals(1, ModState.pendingOffhandSwaps.size());
        // With 4 Torches in the offhand and a swap pending, 5 Torches arriving in the empty hotbar
        // slot still show in full.
        Minecraft.getInstance().getConnection().handleContainerSetSlot(new ClientboundContainerSetSlotPacket(0, 36, new ItemStack("Torch", 5)));
        assertEquals("Torch x4, Torch x5", toasts());
    }

    @Test
    void hudCornersFollowPosition() throws Exception {
        for (String corner : new String[] {"TOP_LEFT 2,2", "TOP_RIGHT 220,2", "BOTTOM_LEFT 2,180", "BOTTOM_RIGHT 220,180", "BOTTOM_CENTER 110,145"}) {
            writeConfig("toastPosition = \"" + corner.split(" ")[0] + "\"\n");
            // Cleared each pass, because @BeforeEach runs once for the whole loop.
            ToastQueue.queue.clear();
            assertTrue(run("slot 36 Dirt 1\nframe\n").contains("item Dirt at " + corner.split(" ")[1] + "\n"), corner);
        }
    }

    @Test
    void hudDropsOneExpiredToastAFrameAndDrawsNothingUnderAScreen() throws Exception {
        // A remove time of 0 is long past, so both entries are expired.
        ToastQueue.queue.add(new ToastQueue.Entry(new ItemStack("Dirt", 1), 0));
        ToastQueue.queue.add(new ToastQueue.Entry(new ItemStack("Sand", 1), 0));
        assertEquals(-1, run("config\nframe\n").indexOf("item "));
        assertEquals("Sand x1", toasts());
    }

    @Test
    void configFileFallsBackToDefaults() throws Exception {
        // 99999 is out of range and NOWHERE names no position, so both fall back to defaults; 5 is
        // kept, and the missing delay takes 500.
        writeConfig("toastDisplayTime = 99999\nmaxVisibleToasts = 5\ntoastPosition = \"NOWHERE\"\n");
        run("");
        assertEquals("5 3000 500 BOTTOM_RIGHT", values());
    }

    @Test
    void slidersReachBothEnds() throws Exception {
        // x 64 is four pixels inside the slider at 60, giving value 0, and x 256 gives the top;
        // rows 85, 115 and 145 are max, display time and delay.
        run("config\nclick 64 85\nclick 64 115\nclick 64 145\n");
        assertEquals("1 1000 100 BOTTOM_RIGHT", values());
        run("config\nclick 256 85\nclick 256 115\nclick 256 145\n");
        assertEquals("10 5000 3000 BOTTOM_RIGHT", values());
    }
}
