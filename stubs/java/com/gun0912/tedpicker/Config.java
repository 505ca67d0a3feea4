// Stand-in for TedPicker's Config (com.gun0912:tedpicker, a customised build no registry here serves). It keeps
// the member names the app calls and holds the picker settings for ImagePickerActivity.
package com.gun0912.tedpicker;

public class Config {
    int toolbarTitleRes;
    int selectedTitleRes;
    int noImageRes;
    int selectionLimit = Integer.MAX_VALUE;
    int selectionMin;
    int maxCountMessageRes;
    int minCountMessageRes;
    int horizontalSpacingRes;
    int verticalSpacingRes;
    int closeImageRes;
    int closeImageWidthRes;
    int closeImageHeightRes;
    int closeImageMarginRes;
    boolean showCamera;
    boolean flagB;
    boolean flagC;

    /** Title string of the picker's toolbar. */
    public void c(int stringRes) {
        toolbarTitleRes = stringRes;
    }

    /** Title string over the selected photos. */
    public void d(int stringRes) {
        selectedTitleRes = stringRes;
    }

    /** Text shown while nothing is selected. */
    public void e(int stringRes) {
        noImageRes = stringRes;
    }

    /** Most photos that may be picked. */
    public void f(int limit) {
        selectionLimit = limit;
    }

    /** Fewest photos that must be picked. */
    public void g(int min) {
        selectionMin = min;
    }

    /** Horizontal grid spacing (dimension). */
    public void a(int dimenRes) {
        horizontalSpacingRes = dimenRes;
    }

    /** Vertical grid spacing (dimension). */
    public void b(int dimenRes) {
        verticalSpacingRes = dimenRes;
    }

    public void a(boolean value) {
        showCamera = value;
    }

    public void b(boolean value) {
        flagB = value;
    }

    public void c(boolean value) {
        flagC = value;
    }

    /** Image of the button that removes a selected photo. */
    public void h(int drawableRes) {
        closeImageRes = drawableRes;
    }

    public void i(int dimenRes) {
        closeImageHeightRes = dimenRes;
    }

    public void j(int dimenRes) {
        closeImageWidthRes = dimenRes;
    }

    public void k(int dimenRes) {
        closeImageMarginRes = dimenRes;
    }

    /** Message when more than the limit is picked. */
    public void l(int stringRes) {
        maxCountMessageRes = stringRes;
    }

    /** Message when fewer than the minimum is picked. */
    public void m(int stringRes) {
        minCountMessageRes = stringRes;
    }
}
