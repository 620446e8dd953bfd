// Stand-in for Minecraft's client main: runs the host's commands from standard input, printing the screen after each.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.item.ItemStack;

public class Main {
    private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
    private static final Minecraft MINECRAFT = Minecraft.getInstance();
    private static final Container BOX = new Container(27);

    /**
     * Reads one command per line from standard input and ignores its arguments, where Minecraft's
     * Main parses them into options and starts the game.
     */
    public static void main(String[] args) throws IOException {
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            if (line.isBlank()) {
                continue;
            }
            String[] words = line.trim().split(" +");
            String rest = line.trim().substring(words[0].length()).trim();
            OUT.println("> " + line.trim());
            try {
                run(words, rest);
                print(MINECRAFT.screen);
            } catch (RuntimeException exception) {
                OUT.println("Cannot do that: " + exception.getMessage());
            }
        }
    }

    private static void run(String[] words, String rest) {
        switch (words[0]) {
            case "open" -> {
                ShulkerBoxMenu menu = new ShulkerBoxMenu(1, MINECRAFT.player.getInventory(), BOX);
                MINECRAFT.player.containerMenu = menu;
                Component title = rest.isEmpty() ? Component.translatable("container.shulkerBox") : Component.literal(rest);
                MINECRAFT.setScreenAndShow(new ShulkerBoxScreen(menu, MINECRAFT.player.getInventory(), title));
            }
            case "put" -> containerScreen().getMenu().slots.get(Integer.parseInt(words[1])).set(stack(words));
            case "click" -> containerScreen().clickSlot(Integer.parseInt(words[1]), words.length > 3 ? Integer.parseInt(words[3]) : 0,
                    words.length > 2 ? ContainerInput.valueOf(words[2]) : ContainerInput.PICKUP);
            case "press" -> screen().renderables.stream().filter(it -> it.getMessage().getString().contains(rest)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no widget labelled " + rest)).press();
            case "render" -> {
                GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                screen().extractRenderState(graphics, 0, 0, 0);
                graphics.drawn.forEach(drawn -> OUT.println("  drawn: " + drawn));
            }
            case "config" -> {
                for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                    MINECRAFT.setScreenAndShow(api.getModConfigScreenFactory().create(MINECRAFT.screen));
                }
            }
            default -> throw new IllegalArgumentException("unknown command " + words[0] + " (open, put, click, press, render, config)");
        }
    }

    private static ItemStack stack(String[] words) {
        Identifier id = Identifier.tryParse(words[2]);
        if (words[2].equals("air")) {
            return ItemStack.EMPTY;
        } else if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) {
            throw new IllegalArgumentException("unknown item " + words[2]);
        }
        return new ItemStack(BuiltInRegistries.ITEM.getValue(id), words.length > 3 ? Integer.parseInt(words[3]) : 1);
    }

    private static void print(Screen screen) {
        if (screen == null) {
            OUT.println("no screen");
            return;
        }
        OUT.println("screen: " + screen.getTitle().getString());
        for (AbstractWidget widget : screen.renderables) {
            String tooltip = widget.getTooltip() == null ? "" : ", tooltip: " + widget.getTooltip().message().getString().replace("\n", " ");
            OUT.println("  widget [" + widget.getMessage().getString() + "] " + (widget.active ? "active" : "inactive") + tooltip);
        }
        if (screen instanceof AbstractContainerScreen<?> container) {
            AbstractContainerMenu menu = container.getMenu();
            for (int index = 0; index < menu.slots.size(); index++) {
                if (menu.slots.get(index).hasItem()) {
                    OUT.println("  slot " + index + ": " + menu.slots.get(index).getItem());
                }
            }
            OUT.println("  carried: " + menu.getCarried());
        }
    }

    private static Screen screen() {
        return Objects.requireNonNull(MINECRAFT.screen, "no screen is open");
    }

    private static AbstractContainerScreen<?> containerScreen() {
        return (AbstractContainerScreen<?>) screen();
    }
}
