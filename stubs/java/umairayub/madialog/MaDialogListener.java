/*
 * Stand-in for umairayub's MaDialog library, which no registry serves: a button's listener.
 */
package umairayub.madialog;

public interface MaDialogListener {
    void onClick();
}
