/*
 * Moves eligible stacks one at a time from the inventory slots into the handler's input slot,
 * waits for an output, and puts the output back into the slot the stack came from. start queues
 * the slot ids, tick runs the step machine through runStep once per screen tick, and cancel resets
 * to IDLE. A budget counted in tenths of a tick grows by 10 each tick, and each click spends one
 * configured delay from it. Every click goes through client.field_1761, which tick checks for null
 * along with field_1724 before it clicks.
 */
package com.ixritia.autogrindstoner;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_3803;

@Environment(EnvType.CLIENT)
public class GrindstoneAutomation {
    private static final int INPUT_SLOT = 0;
    private static final int OUTPUT_SLOT = 2;
    /**
     * Handler slots 3 through 29, 27 in all, are the only ones scanned for targets.
     */
    private static final int INVENTORY_START = 3;
    private static final int INVENTORY_END_EXCLUSIVE = 30;
    /**
     * Counted in ticks that end in WAIT_FOR_OUTPUT with no output. When the count reaches this
     * limit, the item is put back.
     */
    private static final int MAX_OUTPUT_WAIT_TICKS = 10;
    private static final Set<class_1792> DIAMOND_GEAR = Set.of(
            class_1802.field_8802,
            class_1802.field_8377,
            class_1802.field_8556,
            class_1802.field_8250,
            class_1802.field_8527,
            class_1802.field_8805,
            class_1802.field_8058,
            class_1802.field_8348,
            class_1802.field_8285
    );

    /**
     * Slot ids found eligible by start. Each one is checked again when it is dequeued, because the
     * inventory can change while earlier items are being processed.
     */
    private final Queue<Integer> targets = new ArrayDeque<>();
    /**
     * The slot the current stack was taken from and is returned to. It is -1 while no stack is
     * selected.
     */
    private int currentTarget = -1;
    private Step step = Step.IDLE;
    private int clickBudgetTenths = 0;
    private int outputWaitTicks = 0;

    public boolean isRunning() {
        return this.step != Step.IDLE;
    }

    public void start(class_3803 handler) {
        targets.clear();
        for (int slotId = INVENTORY_START; slotId < INVENTORY_END_EXCLUSIVE; slotId++) {
            class_1735 slot = handler.method_7611(slotId);
            if (isEligible(slot.method_7677())) {
                targets.add(slotId);
            }
        }

        currentTarget = -1;
        step = targets.isEmpty() ? Step.IDLE : Step.NEXT_TARGET;
        // Starting with one delay's worth of budget lets the first tick click without first
        // building up budget.
        clickBudgetTenths = AutoGrindstonerClient.CONFIG.getClickDelayTenths();
        outputWaitTicks = 0;
    }

    public void cancel() {
        targets.clear();
        currentTarget = -1;
        step = Step.IDLE;
        clickBudgetTenths = 0;
        outputWaitTicks = 0;
    }

    public void tick(class_3803 handler) {
        if (!isRunning()) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1761 == null || client.field_1724 == null) {
            cancel();
            return;
        }

        // Each tick adds 10 tenths of budget; every click spends one delay's worth.
        int delay = AutoGrindstonerClient.CONFIG.getClickDelayTenths();
        // The cap of 20 delays limits catch-up after long waits. With delay 20, the budget goes
        // from 20 to 30 and a click leaves 10. The next tick reaches 20 and clicks again, so there
        // is one click every two ticks. With delay 5, there are two clicks per tick.
        clickBudgetTenths = Math.min(clickBudgetTenths + 10, delay * 20);
        int safety = 0;
        // CONTINUE steps spend no budget but still count toward safety, so at most 40 steps run in
        // one tick even with delay 1.
        while (isRunning() && clickBudgetTenths >= delay && safety++ < 40) {
            Action action = runStep(handler);
            if (action == Action.CLICKED) {
                clickBudgetTenths -= delay;
            } else if (action == Action.WAIT) {
                // WAIT ends the tick, so WAIT_FOR_OUTPUT is polled at most once per tick and
                // outputWaitTicks counts ticks.
                return;
            }
        }
    }

    private Action runStep(class_3803 handler) {
        switch (step) {
            case IDLE -> {
                return Action.WAIT;
            }
            case NEXT_TARGET -> {
                selectNextTarget(handler);
                return Action.CONTINUE;
            }
            case PICK_FROM_INVENTORY -> {
                // This click picks up the stack from the target slot, and the next step drops it
                // into the input slot.
                click(handler, currentTarget);
                step = Step.PLACE_IN_INPUT;
                return Action.CLICKED;
            }
            case PLACE_IN_INPUT -> {
                click(handler, INPUT_SLOT);
                outputWaitTicks = 0;
                step = Step.WAIT_FOR_OUTPUT;
                return Action.CLICKED;
            }
            case WAIT_FOR_OUTPUT -> {
                return waitForOutput(handler);
            }
            case TAKE_OUTPUT -> {
                click(handler, OUTPUT_SLOT);
                step = Step.PLACE_BACK;
                return Action.CLICKED;
            }
            case PLACE_BACK -> {
                click(handler, currentTarget);
                step = Step.NEXT_TARGET;
                return Action.CLICKED;
            }
            // Reached after a timeout. The stack is picked back up from the input slot, and
            // PLACE_BACK returns it to its original slot as it would after a normal output.
            case RETURN_INPUT -> {
                click(handler, INPUT_SLOT);
                step = Step.PLACE_BACK;
                return Action.CLICKED;
            }
        }

        return Action.WAIT;
    }

    private void selectNextTarget(class_3803 handler) {
        // Slots whose stack no longer passes isEligible are dropped. When the queue empties,
        // cancel sets IDLE, which also ends tick's loop.
        while (!targets.isEmpty()) {
            int slotId = targets.remove();
            if (isEligible(handler.method_7611(slotId).method_7677())) {
                currentTarget = slotId;
                step = Step.PICK_FROM_INVENTORY;
                return;
            }
        }

        cancel();
    }

    private Action waitForOutput(class_3803 handler) {
        if (handler.method_7611(OUTPUT_SLOT).method_7681()) {
            step = Step.TAKE_OUTPUT;
            return Action.CONTINUE;
        }

        outputWaitTicks++;
        // With a limit of 10, the tenth tick in a row without output switches to RETURN_INPUT.
        if (outputWaitTicks >= MAX_OUTPUT_WAIT_TICKS) {
            step = Step.RETURN_INPUT;
            return Action.CONTINUE;
        }

        return Action.WAIT;
    }

    private void click(class_3803 handler, int slotId) {
        class_310 client = class_310.method_1551();
        client.field_1761.method_2906(handler.field_7763, slotId, 0, class_1713.field_7790, client.field_1724);
    }

    private static boolean isEligible(class_1799 stack) {
        // A stack qualifies only if method_7960 returns false, method_7942 returns true, and its
        // item is in DIAMOND_GEAR.
        return !stack.method_7960() && stack.method_7942() && DIAMOND_GEAR.contains(stack.method_7909());
    }

    @Environment(EnvType.CLIENT)
    private enum Step {
        IDLE,
        NEXT_TARGET,
        PICK_FROM_INVENTORY,
        PLACE_IN_INPUT,
        WAIT_FOR_OUTPUT,
        TAKE_OUTPUT,
        PLACE_BACK,
        RETURN_INPUT
    }

    @Environment(EnvType.CLIENT)
    private enum Action {
        CLICKED,
        CONTINUE,
        WAIT
    }
}
