/*
 * Hooks a container screen so it can add layout buttons, draw extra per-slot output and veto slot
 * clicks. After init, buttons from ShulkerLayoutScreen are added using the screen's position and
 * width. After each slot is drawn, ShulkerLayoutRenderer draws on top of it. Before a click is
 * handled, ShulkerLayoutClickHandler decides whether it may go ahead.
 */
package sh.stefan.shulkerlayouts.mixin;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import sh.stefan.shulkerlayouts.shulker.ShulkerLayoutClickHandler;
import sh.stefan.shulkerlayouts.shulker.ShulkerLayoutRenderer;
import sh.stefan.shulkerlayouts.shulker.ShulkerLayoutScreen;

@Mixin(AbstractContainerScreen.class)
public abstract class MixinAbstractContainerScreen extends Screen {

    /**
     * Shadowed fields are the target screen's own fields, so their values are read from that
     * screen when each hook runs.
     */
    @Shadow
    @Final
    protected AbstractContainerMenu menu;

    @Shadow
    protected int leftPos;

    @Shadow
    protected int topPos;

    @Shadow
    @Final
    protected int imageWidth;

    protected MixinAbstractContainerScreen(Component title) {
        super(title);
    }

    /**
     * Running at the tail means init has already set leftPos and topPos for this call, so the
     * buttons are placed from current values.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void shulkerLayouts$init(CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not typed as
        // AbstractContainerScreen at compile time.
        for (Button button : ShulkerLayoutScreen.createButtons((AbstractContainerScreen<?>) (Object) this, leftPos, topPos, imageWidth)) {
            addRenderableWidget(button);
        }
    }

    @Inject(method = "extractSlot", at = @At("TAIL"))
    private void shulkerLayouts$extractSlot(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY, CallbackInfo ci) {
        ShulkerLayoutRenderer.renderSlot((AbstractContainerScreen<?>) (Object) this, menu, graphics, slot);
    }

    /**
     * Injecting at the head with cancel stops the original slotClicked body from running when the
     * handler returns false.
     */
    @Inject(method = "slotClicked", at = @At("HEAD"), cancellable = true)
    private void shulkerLayouts$slotClicked(Slot slot, int slotId, int button, ContainerInput input, CallbackInfo ci) {
        if (!ShulkerLayoutClickHandler.shouldAllowClick((AbstractContainerScreen<?>) (Object) this, menu, slot, button, input)) {
            ci.cancel();
        }
    }
}
