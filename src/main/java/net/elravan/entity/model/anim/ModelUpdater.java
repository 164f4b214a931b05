/*
 * Runs a fixed array of model variable updaters in array order. initialize hands the resolver to
 * each one and stops at the first that reports failure, so later updaters are left uninitialized.
 * update then calls each updater's update. The constructor keeps the array as passed.
 */
package net.elravan.entity.model.anim;

public class ModelUpdater {
	private ModelVariableUpdater[] modelVariableUpdaters;
	private static int[] constants;

	static {
		ModelUpdater.initConstants();
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static void initConstants() {
		// Slot 0 is both the starting index of both loops and the false result of initialize; slot
		// 1 is its true result.
		ModelUpdater.constants = new int[2];
		ModelUpdater.constants[0] = (0x93 ^ 0x81) & ~(0x29 ^ 0x3b);
		ModelUpdater.constants[1] = " ".length();
	}

	public void update() {
		int index = ModelUpdater.constants[0];
		while (!isAtLeast(index, this.modelVariableUpdaters.length)) {
			ModelVariableUpdater updater = this.modelVariableUpdaters[index];
			updater.update();
			++index;
		}
	}

	public ModelUpdater(ModelVariableUpdater[] modelVariableUpdaters) {
		this.modelVariableUpdaters = modelVariableUpdaters;
	}

	public boolean initialize(IModelResolver resolver) {
		int index = ModelUpdater.constants[0];
		while (!isAtLeast(index, this.modelVariableUpdaters.length)) {
			ModelVariableUpdater updater = this.modelVariableUpdaters[index];
			if (isZero(updater.initialize(resolver) ? 1 : 0)) {
				return ModelUpdater.constants[0] != 0;
			}
			++index;
		}
		return ModelUpdater.constants[1] != 0;
	}

	private static boolean isAtLeast(int value, int limit) {
		return value >= limit;
	}
}
