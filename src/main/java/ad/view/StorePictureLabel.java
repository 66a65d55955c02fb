/*
 * Lists the title, message, confirm and cancel labels of a store-picture prompt.
 */
package ad.view;

public enum StorePictureLabel {
    STORE_PICTURE_TITLE,
    STORE_PICTURE_MESSAGE,
    STORE_PICTURE_OK,
    STORE_PICTURE_CANCEL
}
