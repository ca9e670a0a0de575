/*
 * Turns server slot updates for the player's own inventory into toast entries. At the head of
 * handleContainerSetSlot it snapshots the stack currently in the affected slot; at the tail it
 * compares the packet's stack with that snapshot and queues only the gain. Updates that match a
 * pending offhand swap are dropped instead. The snapshot field carries state from head to tail, so
 * the head must run before the tail for each packet, and the tail resets it to empty.
 */
package com.melsanor.itempickuptoast.mixin;

import com.melsanor.itempickuptoast.config.ModConfig;
import com.melsanor.itempickuptoast.data.ModState;
import com.melsanor.itempickuptoast.data.ToastQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public class ClientPacketListenerMixin {

    @Unique
    private ItemStack itempickuptoast$prevStack = ItemStack.EMPTY;

    @Inject(method = "handleContainerSetSlot", at = @At("HEAD"))
    public void onSetSlotHead(ClientboundContainerSetSlotPacket packet, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            return;
        }

        // Only container ids 0 and -2 are handled; updates for any other container are ignored.
        if (packet.getContainerId() != 0 && packet.getContainerId() != -2) {
            return;
        }

        int packetSlot = packet.getSlot();
        // Menu slots 5 to 44 cover armor, main inventory and hotbar; the crafting slots below 5
        // and the offhand at 45 are skipped.
        if (packetSlot < 5 || packetSlot >= 45) {
            return;
        }

        int inventorySlot;
        // Converts menu slot numbers to inventory indices: hotbar 36–44 becomes 0–8 (menu 40 is
        // inventory 4), armor 5–8 becomes 39–36, and main slots 9–35 keep their number.
        if (packetSlot >= 36) {
            inventorySlot = packetSlot - 36;
        } else if (packetSlot < 9) {
            inventorySlot = 44 - packetSlot;
        } else {
            inventorySlot = packetSlot;
        }

        itempickuptoast$prevStack = mc.player.getInventory().getItem(inventorySlot).copy();
    }

    @Inject(method = "handleContainerSetSlot", at = @At("TAIL"))
    public void onSetSlot(ClientboundContainerSetSlotPacket packet, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            return;
        }

        if (packet.getContainerId() != 0 && packet.getContainerId() != -2) {
            return;
        }

        int slot = packet.getSlot();
        if (slot < 5 || slot >= 45) {
            return;
        }

        ItemStack newStack = packet.getItem();

        if (!ModState.pendingOffhandSwaps.isEmpty()) {

            ItemStack foundPending = ModState.pendingOffhandSwaps.stream().filter(stack -> ItemStack.isSameItemSameComponents(stack, newStack)).findFirst().orElse(null);

            if (foundPending != null) {
                // Only an exact count match consumes the record and suppresses the toast;
                // otherwise the record stays and the update is handled as a normal pickup.
                if (foundPending.getCount() == newStack.getCount()) {
                    ModState.pendingOffhandSwaps.remove(foundPending);
                    return;
                }
            }
        }

        if (!newStack.isEmpty()) {
            ItemStack toAdd = newStack.copy();

            // isSameItem ignores components, so a stack that changes only in components is still
            // treated as a count change of the same item. With 10 before and 16 after, the toast
            // shows 6.
            if (ItemStack.isSameItem(toAdd, itempickuptoast$prevStack)) {
                int addedCount = newStack.getCount() - itempickuptoast$prevStack.getCount();

                if (addedCount <= 0) {
                    // A count that stayed the same or dropped is not a pickup; the snapshot is
                    // cleared before returning so it cannot affect the next packet.
                    itempickuptoast$prevStack = ItemStack.EMPTY;
                    return;
                }

                toAdd.setCount(addedCount);
            }

            long now = System.currentTimeMillis();
            // With an empty queue the toast lasts the display time. Otherwise it expires at the
            // later of the display time and the removal delay after the previous expiry; with 3000
            // and 500 ms and the previous expiry at now+2800, it becomes max(now+3300, now+3000) =
            // now+3300.
            long removeTime = ToastQueue.queue.isEmpty() ? now + ModConfig.TOAST_DISPLAY_TIME.get() : Math.max(ToastQueue.lastRemoveTime + ModConfig.TOAST_REMOVE_DELAY.get(), now + ModConfig.TOAST_DISPLAY_TIME.get());

            ToastQueue.lastRemoveTime = removeTime;

            ToastQueue.queue.add(new ToastQueue.Entry(toAdd, removeTime));
        }

        itempickuptoast$prevStack = ItemStack.EMPTY;
    }
}
