/*
 * Maps a medication's form and colour to Android resource IDs: one drawable for each
 * form-and-colour pair, and one colour resource for a colour alone. Both lookups live on the
 * single static Companion instance, reached as MedicationIcons.Companion. They share no state, so
 * they can be called in any order. medicationDrawableId walks a chain of 96 type-and-colour
 * comparisons and throws when none matches. colorResId uses a switch over the colour. Both reject
 * null arguments before looking anything up.
 */
package util;

import app.talvito.alarm.pillreminder.R;

import app.talvito.alarm.pillreminder.model.MedicationColor;
import app.talvito.alarm.pillreminder.model.MedicationType;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Has no instance members and is abstract, so it is never instantiated; all behaviour sits on the
 * static Companion field.
 */
public abstract class MedicationIcons {
    /**
     * Created once when the class initializes; passing null for the marker selects the public
     * one-argument constructor, which just delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Stateless holder of the lookups; with no fields, one shared instance serves every caller.
     */
    public static final class Companion {
        /**
         * Private no-argument constructor; the public overload below is the only one reachable
         * from outside.
         */
        private Companion() {
        }

        /**
         * The DefaultConstructorMarker argument is ignored; it only makes this signature distinct
         * from the private one, and the shared instance passes null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }


        /**
         * Tests the pairs in a fixed order until one matches; no two branches test the same pair.
         * Example: CAPSULE with BLUE fails all 24 tablet branches and the first ten capsule
         * branches, then yields medication_capsule_blue.
         */
        public final int medicationDrawableId(MedicationType type, MedicationColor color) {
            // Nulls fail here with the parameter's name, so a null never falls through the chain
            // to the unsupported-drawable error.
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(color, "color");
            // Zero serves as the not-found marker because Android resource IDs are never zero; it
            // stays zero only if no branch below matches.
            int drawableId = 0;
            // Branches are grouped by form, twelve colours each in the order white, yellow, red,
            // pink, teal, green, black, orange, brown, purple, blue, olive. A new colour needs one
            // branch in every form group, or that pair reaches the exception.
            if (type == MedicationType.TABLET_ROUND && color == MedicationColor.WHITE) {
                drawableId = R.drawable.medication_tablet_round_white;
            } else if (type == MedicationType.TABLET_ROUND && color == MedicationColor.YELLOW) {
                drawableId = R.drawable.medication_tablet_round_yellow;
            } else if (type == MedicationType.TABLET_ROUND && color == MedicationColor.RED) {
                drawableId = R.drawable.medication_tablet_round_red;
            } else if (type == MedicationType.TABLET_ROUND && color == MedicationColor.PINK) {
                drawableId = R.drawable.medication_tablet_round_pink;
            } else if (type == MedicationType.TABLET_ROUND && color == MedicationColor.TEAL) {
                drawableId = R.drawable.medication_tablet_round_teal;
            } else if (type == MedicationType.TABLET_ROUND && color == MedicationColor.GREEN) {
                drawableId = R.drawable.medication_tablet_round_green;
            } else if (type == MedicationType.TABLET_ROUND && color == MedicationColor.BLACK) {
                drawableId = R.drawable.medication_tablet_round_black;
            } else if (type == MedicationType.TABLET_ROUND && color == MedicationColor.ORANGE) {
                drawableId = R.drawable.medication_tablet_round_orange;
            } else if (type == MedicationType.TABLET_ROUND && color == MedicationColor.BROWN) {
                drawableId = R.drawable.medication_tablet_round_brown;
            } else if (type == MedicationType.TABLET_ROUND && color == MedicationColor.PURPLE) {
                drawableId = R.drawable.medication_tablet_round_purple;
            } else if (type == MedicationType.TABLET_ROUND && color == MedicationColor.BLUE) {
                drawableId = R.drawable.medication_tablet_round_blue;
            } else if (type == MedicationType.TABLET_ROUND && color == MedicationColor.OLIVE) {
                drawableId = R.drawable.medication_tablet_round_olive;
            } else if (type == MedicationType.TABLET_OVAL && color == MedicationColor.WHITE) {
                drawableId = R.drawable.medication_tablet_oval_white;
            } else if (type == MedicationType.TABLET_OVAL && color == MedicationColor.YELLOW) {
                drawableId = R.drawable.medication_tablet_oval_yellow;
            } else if (type == MedicationType.TABLET_OVAL && color == MedicationColor.RED) {
                drawableId = R.drawable.medication_tablet_oval_red;
            } else if (type == MedicationType.TABLET_OVAL && color == MedicationColor.PINK) {
                drawableId = R.drawable.medication_tablet_oval_pink;
            } else if (type == MedicationType.TABLET_OVAL && color == MedicationColor.TEAL) {
                drawableId = R.drawable.medication_tablet_oval_teal;
            } else if (type == MedicationType.TABLET_OVAL && color == MedicationColor.GREEN) {
                drawableId = R.drawable.medication_tablet_oval_green;
            } else if (type == MedicationType.TABLET_OVAL && color == MedicationColor.BLACK) {
                drawableId = R.drawable.medication_tablet_oval_black;
            } else if (type == MedicationType.TABLET_OVAL && color == MedicationColor.ORANGE) {
                drawableId = R.drawable.medication_tablet_oval_orange;
            } else if (type == MedicationType.TABLET_OVAL && color == MedicationColor.BROWN) {
                drawableId = R.drawable.medication_tablet_oval_brown;
            } else if (type == MedicationType.TABLET_OVAL && color == MedicationColor.PURPLE) {
                drawableId = R.drawable.medication_tablet_oval_purple;
            } else if (type == MedicationType.TABLET_OVAL && color == MedicationColor.BLUE) {
                drawableId = R.drawable.medication_tablet_oval_blue;
            } else if (type == MedicationType.TABLET_OVAL && color == MedicationColor.OLIVE) {
                drawableId = R.drawable.medication_tablet_oval_olive;
            } else if (type == MedicationType.CAPSULE && color == MedicationColor.WHITE) {
                drawableId = R.drawable.medication_capsule_white;
            } else if (type == MedicationType.CAPSULE && color == MedicationColor.YELLOW) {
                drawableId = R.drawable.medication_capsule_yellow;
            } else if (type == MedicationType.CAPSULE && color == MedicationColor.RED) {
                drawableId = R.drawable.medication_capsule_red;
            } else if (type == MedicationType.CAPSULE && color == MedicationColor.PINK) {
                drawableId = R.drawable.medication_capsule_pink;
            } else if (type == MedicationType.CAPSULE && color == MedicationColor.TEAL) {
                drawableId = R.drawable.medication_capsule_teal;
            } else if (type == MedicationType.CAPSULE && color == MedicationColor.GREEN) {
                drawableId = R.drawable.medication_capsule_green;
            } else if (type == MedicationType.CAPSULE && color == MedicationColor.BLACK) {
                drawableId = R.drawable.medication_capsule_black;
            } else if (type == MedicationType.CAPSULE && color == MedicationColor.ORANGE) {
                drawableId = R.drawable.medication_capsule_orange;
            } else if (type == MedicationType.CAPSULE && color == MedicationColor.BROWN) {
                drawableId = R.drawable.medication_capsule_brown;
            } else if (type == MedicationType.CAPSULE && color == MedicationColor.PURPLE) {
                drawableId = R.drawable.medication_capsule_purple;
            } else if (type == MedicationType.CAPSULE && color == MedicationColor.BLUE) {
                drawableId = R.drawable.medication_capsule_blue;
            } else if (type == MedicationType.CAPSULE && color == MedicationColor.OLIVE) {
                drawableId = R.drawable.medication_capsule_olive;
            } else if (type == MedicationType.INJECTION && color == MedicationColor.WHITE) {
                drawableId = R.drawable.medication_injection_white;
            } else if (type == MedicationType.INJECTION && color == MedicationColor.YELLOW) {
                drawableId = R.drawable.medication_injection_yellow;
            } else if (type == MedicationType.INJECTION && color == MedicationColor.RED) {
                drawableId = R.drawable.medication_injection_red;
            } else if (type == MedicationType.INJECTION && color == MedicationColor.PINK) {
                drawableId = R.drawable.medication_injection_pink;
            } else if (type == MedicationType.INJECTION && color == MedicationColor.TEAL) {
                drawableId = R.drawable.medication_injection_teal;
            } else if (type == MedicationType.INJECTION && color == MedicationColor.GREEN) {
                drawableId = R.drawable.medication_injection_green;
            } else if (type == MedicationType.INJECTION && color == MedicationColor.BLACK) {
                drawableId = R.drawable.medication_injection_black;
            } else if (type == MedicationType.INJECTION && color == MedicationColor.ORANGE) {
                drawableId = R.drawable.medication_injection_orange;
            } else if (type == MedicationType.INJECTION && color == MedicationColor.BROWN) {
                drawableId = R.drawable.medication_injection_brown;
            } else if (type == MedicationType.INJECTION && color == MedicationColor.PURPLE) {
                drawableId = R.drawable.medication_injection_purple;
            } else if (type == MedicationType.INJECTION && color == MedicationColor.BLUE) {
                drawableId = R.drawable.medication_injection_blue;
            } else if (type == MedicationType.INJECTION && color == MedicationColor.OLIVE) {
                drawableId = R.drawable.medication_injection_olive;
            } else if (type == MedicationType.INHALER && color == MedicationColor.WHITE) {
                drawableId = R.drawable.medication_inhaler_white;
            } else if (type == MedicationType.INHALER && color == MedicationColor.YELLOW) {
                drawableId = R.drawable.medication_inhaler_yellow;
            } else if (type == MedicationType.INHALER && color == MedicationColor.RED) {
                drawableId = R.drawable.medication_inhaler_red;
            } else if (type == MedicationType.INHALER && color == MedicationColor.PINK) {
                drawableId = R.drawable.medication_inhaler_pink;
            } else if (type == MedicationType.INHALER && color == MedicationColor.TEAL) {
                drawableId = R.drawable.medication_inhaler_teal;
            } else if (type == MedicationType.INHALER && color == MedicationColor.GREEN) {
                drawableId = R.drawable.medication_inhaler_green;
            } else if (type == MedicationType.INHALER && color == MedicationColor.BLACK) {
                drawableId = R.drawable.medication_inhaler_black;
            } else if (type == MedicationType.INHALER && color == MedicationColor.ORANGE) {
                drawableId = R.drawable.medication_inhaler_orange;
            } else if (type == MedicationType.INHALER && color == MedicationColor.BROWN) {
                drawableId = R.drawable.medication_inhaler_brown;
            } else if (type == MedicationType.INHALER && color == MedicationColor.PURPLE) {
                drawableId = R.drawable.medication_inhaler_purple;
            } else if (type == MedicationType.INHALER && color == MedicationColor.BLUE) {
                drawableId = R.drawable.medication_inhaler_blue;
            } else if (type == MedicationType.INHALER && color == MedicationColor.OLIVE) {
                drawableId = R.drawable.medication_inhaler_olive;
            } else if (type == MedicationType.SALVE && color == MedicationColor.WHITE) {
                drawableId = R.drawable.medication_salve_white;
            } else if (type == MedicationType.SALVE && color == MedicationColor.YELLOW) {
                drawableId = R.drawable.medication_salve_yellow;
            } else if (type == MedicationType.SALVE && color == MedicationColor.RED) {
                drawableId = R.drawable.medication_salve_red;
            } else if (type == MedicationType.SALVE && color == MedicationColor.PINK) {
                drawableId = R.drawable.medication_salve_pink;
            } else if (type == MedicationType.SALVE && color == MedicationColor.TEAL) {
                drawableId = R.drawable.medication_salve_teal;
            } else if (type == MedicationType.SALVE && color == MedicationColor.GREEN) {
                drawableId = R.drawable.medication_salve_green;
            } else if (type == MedicationType.SALVE && color == MedicationColor.BLACK) {
                drawableId = R.drawable.medication_salve_black;
            } else if (type == MedicationType.SALVE && color == MedicationColor.ORANGE) {
                drawableId = R.drawable.medication_salve_orange;
            } else if (type == MedicationType.SALVE && color == MedicationColor.BROWN) {
                drawableId = R.drawable.medication_salve_brown;
            } else if (type == MedicationType.SALVE && color == MedicationColor.PURPLE) {
                drawableId = R.drawable.medication_salve_purple;
            } else if (type == MedicationType.SALVE && color == MedicationColor.BLUE) {
                drawableId = R.drawable.medication_salve_blue;
            } else if (type == MedicationType.SALVE && color == MedicationColor.OLIVE) {
                drawableId = R.drawable.medication_salve_olive;
            } else if (type == MedicationType.DROP && color == MedicationColor.WHITE) {
                drawableId = R.drawable.medication_drop_white;
            } else if (type == MedicationType.DROP && color == MedicationColor.YELLOW) {
                drawableId = R.drawable.medication_drop_yellow;
            } else if (type == MedicationType.DROP && color == MedicationColor.RED) {
                drawableId = R.drawable.medication_drop_red;
            } else if (type == MedicationType.DROP && color == MedicationColor.PINK) {
                drawableId = R.drawable.medication_drop_pink;
            } else if (type == MedicationType.DROP && color == MedicationColor.TEAL) {
                drawableId = R.drawable.medication_drop_teal;
            } else if (type == MedicationType.DROP && color == MedicationColor.GREEN) {
                drawableId = R.drawable.medication_drop_green;
            } else if (type == MedicationType.DROP && color == MedicationColor.BLACK) {
                drawableId = R.drawable.medication_drop_black;
            } else if (type == MedicationType.DROP && color == MedicationColor.ORANGE) {
                drawableId = R.drawable.medication_drop_orange;
            } else if (type == MedicationType.DROP && color == MedicationColor.BROWN) {
                drawableId = R.drawable.medication_drop_brown;
            } else if (type == MedicationType.DROP && color == MedicationColor.PURPLE) {
                drawableId = R.drawable.medication_drop_purple;
            } else if (type == MedicationType.DROP && color == MedicationColor.BLUE) {
                drawableId = R.drawable.medication_drop_blue;
            } else if (type == MedicationType.DROP && color == MedicationColor.OLIVE) {
                drawableId = R.drawable.medication_drop_olive;
            } else if (type == MedicationType.SUPPOSITORY && color == MedicationColor.WHITE) {
                drawableId = R.drawable.medication_suppository_white;
            } else if (type == MedicationType.SUPPOSITORY && color == MedicationColor.YELLOW) {
                drawableId = R.drawable.medication_suppository_yellow;
            } else if (type == MedicationType.SUPPOSITORY && color == MedicationColor.RED) {
                drawableId = R.drawable.medication_suppository_red;
            } else if (type == MedicationType.SUPPOSITORY && color == MedicationColor.PINK) {
                drawableId = R.drawable.medication_suppository_pink;
            } else if (type == MedicationType.SUPPOSITORY && color == MedicationColor.TEAL) {
                drawableId = R.drawable.medication_suppository_teal;
            } else if (type == MedicationType.SUPPOSITORY && color == MedicationColor.GREEN) {
                drawableId = R.drawable.medication_suppository_green;
            } else if (type == MedicationType.SUPPOSITORY && color == MedicationColor.BLACK) {
                drawableId = R.drawable.medication_suppository_black;
            } else if (type == MedicationType.SUPPOSITORY && color == MedicationColor.ORANGE) {
                drawableId = R.drawable.medication_suppository_orange;
            } else if (type == MedicationType.SUPPOSITORY && color == MedicationColor.BROWN) {
                drawableId = R.drawable.medication_suppository_brown;
            } else if (type == MedicationType.SUPPOSITORY && color == MedicationColor.PURPLE) {
                drawableId = R.drawable.medication_suppository_purple;
            } else if (type == MedicationType.SUPPOSITORY && color == MedicationColor.BLUE) {
                drawableId = R.drawable.medication_suppository_blue;
            } else if (type == MedicationType.SUPPOSITORY && color == MedicationColor.OLIVE) {
                drawableId = R.drawable.medication_suppository_olive;
            }
            // Catches every pair not listed above, including any form or colour constant the chain
            // does not mention.
            if (drawableId == 0) {
                // sneakyThrow throws a checked java.lang.Exception without a throws clause; the
                // outer throw is never reached and only marks the branch as ending. Callers that
                // catch only RuntimeException will not catch this.
                throw sneakyThrow(new Exception("Medication drawable not supported."));
            }
            // Always nonzero here, since the zero case has just thrown.
            return drawableId;
        }

        /**
         * Maps a colour to its colour resource with no form involved, one case per colour.
         * Example: TEAL returns R.color.medicationTeal.
         */
        public final int colorResId(MedicationColor color) {
            Intrinsics.checkNotNullParameter(color, "color");
            // Every case overwrites this zero, and the default throws, so zero is never returned.
            int resId = 0;
            // Case order differs from the drawable chain's colour order but has no effect, since
            // each case matches exactly one constant.
            switch (color) {
                case WHITE:
                    resId = R.color.medicationWhite;
                    break;
                case BLACK:
                    resId = R.color.medicationBlack;
                    break;
                case YELLOW:
                    resId = R.color.medicationYellow;
                    break;
                case ORANGE:
                    resId = R.color.medicationOrange;
                    break;
                case RED:
                    resId = R.color.medicationRed;
                    break;
                case BROWN:
                    resId = R.color.medicationBrown;
                    break;
                case PINK:
                    resId = R.color.medicationPink;
                    break;
                case PURPLE:
                    resId = R.color.medicationPurple;
                    break;
                case TEAL:
                    resId = R.color.medicationTeal;
                    break;
                case BLUE:
                    resId = R.color.medicationBlue;
                    break;
                case GREEN:
                    resId = R.color.medicationGreen;
                    break;
                case OLIVE:
                    resId = R.color.medicationOlive;
                    break;
                // Reached only for a colour constant with no case here, raising the unchecked
                // NoWhenBranchMatchedException; a new colour needs a case added.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return resId;
        }

        // Throws a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is unchecked and erased at runtime, so the original Throwable is
            // rethrown as is, and no RuntimeException is ever returned.
            throw (T) thrown;
        }
    }

}
