/*
 * Discard-dialog callback that resets the editor: its secondary action makes the original bitmap
 * and the input path current again, empties both history stacks, clears the effects flag and
 * selections, and hides the tool result hint.
 */
package com.ai.photoart.fx.ui.photo;

import android.view.View;

import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;

class ResetEditsListener implements CommonDialogFragment.ActionCallback {
    final PhotoResultEditorActivity host;

    ResetEditsListener(final PhotoResultEditorActivity host) {
        this.host = host;
    }

    @Override
    public void onSecondary() {
        host.currentBitmap = host.originalBitmap;
        host.currentPath = host.imagePath;
        host.showBitmap(host.currentBitmap);
        host.undoPaths.clear();
        host.redoPaths.clear();
        host.updateUndoRedoButtons();
        host.fromEffects = false;
        host.refreshEditorState();

        host.binding.toolResultHint.setVisibility(View.INVISIBLE);
    }
}
