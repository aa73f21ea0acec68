// Stand-in for Minecraft's MinecraftClient, run as a console session: one command a line.
package net.minecraft;

import com.google.gson.Gson;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import standin.Loader;

public class class_310 implements Function<String, String> {
    private static class_310 instance;

    public class_636 field_1761 = new class_636();
    public class_746 field_1724 = new class_746();
    final class_327 field_1772 = new class_327();
    private class_437 screen;
    private final class_3803 grindstone = new class_3803(1);

    public class_310() {
        instance = this;
        field_1724.field_7512 = grindstone;
        for (String modId : Loader.MOD_IDS) {
            InputStream in = getClass().getClassLoader().getResourceAsStream("assets/" + modId + "/lang/en_us.json");
            if (in != null) {
                class_5250.LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class));
            }
        }
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        if (this.screen != null) {
            this.screen.method_25432();
        }
        // A null screen leaves none open in this stub, unlike Minecraft, which opens the title
        // screen when no world is loaded.
        this.screen = screen;
        if (screen != null) {
            // Always 320x240 here, unlike Minecraft, which passes the window's scaled size.
            screen.method_25423(this, 320, 240);
        }
    }

    /** Plays one command line and returns what the game shows in answer. */
    @Override
    public String apply(String line) {
        String[] words = line.trim().split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "put" -> {
                String[] put = rest.split("\\s+");
                grindstone.slots.get(Integer.parseInt(put[0])).stack =
                        new class_1799(class_1802.register(put[1]), put.length > 2 && put[2].equals("enchanted"));
                grindstone.contentChanged();
            }
            case "open" -> method_1507(new class_3802(grindstone));
            case "press" -> {
                for (class_364 child : screen.children) {
                    if (child instanceof class_4185 button && button.label().equals(rest)) {
                        button.press();
                        return "";
                    }
                }
                return "no button " + rest;
            }
            case "tick" -> {
                for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0 && screen != null; i--) {
                    screen.method_25393();
                }
            }
            case "close" -> screen.method_25419();
            case "config" -> {
                for (Object api : Loader.entrypoints("modmenu")) {
                    method_1507(((ModMenuApi) api).getModConfigScreenFactory().create(screen));
                }
            }
            case "show" -> {
                return show();
            }
            default -> {
                return "commands: put SLOT ITEM [enchanted] | open | press LABEL | tick [N] | close | config | show";
            }
        }
        return "";
    }

    private String show() {
        if (screen == null) {
            return "no screen";
        }
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        List<String> lines = new ArrayList<>(List.of("screen \"" + screen.field_22785.getString() + "\""));
        lines.addAll(context.drawn);
        screen.children.forEach(child -> lines.add(child.toString()));
        if (screen instanceof class_3802) {
            for (int i = 0; i < grindstone.slots.size(); i++) {
                if (grindstone.slots.get(i).method_7681()) {
                    lines.add("slot " + i + ": " + grindstone.slots.get(i).stack);
                }
            }
            lines.add("cursor: " + grindstone.cursor);
        }
        return String.join("\n", lines);
    }
}
