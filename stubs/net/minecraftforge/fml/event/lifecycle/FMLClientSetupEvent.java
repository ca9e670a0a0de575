// Stand-in for Forge's client setup event, posted on the mod bus once the mod is constructed.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent {
}
