package jc.lib.gui.controls.validators;

/**Validates the text of a control.
 */
public interface ITextValidator {
}
