// Stand-in for Minecraft: the client's key and video options that the mod reads and sets.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyUse = new KeyMapping();
    public boolean hideGui;
    private final OptionInstance<AttackIndicatorStatus> attackIndicator =
            new OptionInstance<>("attackIndicator", AttackIndicatorStatus.CROSSHAIR);

    public OptionInstance<AttackIndicatorStatus> attackIndicator() {
        return attackIndicator;
    }

    public static class KeyMapping {
        private boolean down;

        public boolean isDown() {
            return down;
        }

        public void setDown(boolean down) {
            this.down = down;
        }
    }

    public static class OptionInstance<T> {
        private final String name;
        private T value;

        OptionInstance(String name, T value) {
            this.name = name;
            this.value = value;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
            // Printing is stub-only; Minecraft's OptionInstance.set prints nothing.
            System.out.println("option " + name + " = " + value);
        }
    }
}
