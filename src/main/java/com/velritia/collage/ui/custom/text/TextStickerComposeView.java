/*
 * Hosts text stickers as child views and turns touches into edits of the selected one. A single
 * finger selects, drags, rotates and scales through a handle, or triggers delete, copy and edit.
 * Two fingers feed the pinch-scale and rotate detectors. The selected sticker always sits at index
 * 0 of stickerViews, and one shared actionView, made on first use, draws its handles on the
 * sticker's corners. The fields touchState, editMode, downPoint and lastPoint carry each gesture
 * from down through move to up. Text input works only after setTextInput and setInputLayout have
 * supplied the EditText and its layout; the keyboard's height is read from the visible window
 * frame to lift that layout.
 */
package com.velritia.collage.ui.custom.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.ui.camera.SafeClickListener;
import com.almeros.android.multitouch.gesturedetectors.RotateGestureDetector;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;

import java.util.ArrayList;

public class TextStickerComposeView extends FrameLayout {

    /**
     * Edit_Rotate is chosen when the press lands on the rotate handle, and Edit_Tap for any other
     * press on a sticker. Edit_Tap drops to Edit_Default once the finger moves 3dp, and onTouchUp
     * runs handle actions only while the mode is still Edit_Tap.
     */
    public enum EditMode {
        Edit_Default,
        Edit_Rotate,
        Edit_Tap

    }

    /**
     * The move handler uses Single_Move to tell the first move event of a gesture from the later
     * ones.
     */
    private enum TouchState {
        Single_default, // 一个手指
        Single_Start,
        Single_Move,
        Single_End,
    }
    String tag = "FontTextTouchView";

    private TouchState touchState = TouchState.Single_default;
    private EditMode editMode = EditMode.Edit_Default;
    /**
     * After every move event downPoint is replaced by that event's position, so during a drag it
     * holds the previous event and each translation is incremental.
     */
    private PointF downPoint = new PointF();// 起始点
    /**
     * lastPoint is set on down and on the first move, then stays fixed, so rotate-handle angle and
     * scale are measured from that anchor rather than from the previous event.
     */
    private PointF lastPoint = new PointF(); // 上次滑动到的点

    private TextStickerView selectedView = null;
    /**
     * setTextViewSelect moves the selected sticker to index 0, so the hit test checks it first and
     * ensureSelection picks it.
     */
    private ArrayList<TextStickerView> stickerViews = new ArrayList<>();
    /**
     * Counts stickers added or copied and is never decremented on delete or clearAll; it only
     * drives the placement offset in addLabel.
     */
    private int stickerCount = 0;
    private TextStickerActionView actionView = null;

    private EditText inputEditText;
    private FrameLayout inputLayout;
    private ImageView cancelButton;
    private ImageView completeButton;
    private TextStickerDelegate delegate;

    private ScaleGestureDetector scaleDetector;
    private RotateGestureDetector rotateDetector;
    /**
     * The window-frame gap measured while the keyboard is closed (at most 100 px), used as a
     * baseline that is subtracted from the open-keyboard gap.
     */
    private int keyboardHeight = 0;  //键盘初始高度
    /**
     * The open-keyboard gap minus keyboardHeight, applied as the input layout's bottom margin; 0
     * until a keyboard has been measured.
     */
    private int inputOffset = 0;     //输入框位移
    private boolean inputShowing = false; //输入框显示

    public TextStickerComposeView(Context context) {
        super(context);
        initGestureDetectors();
    }

    public TextStickerComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetectors();
    }

    /**
     * onTextCreated fires from the complete button when nothing is selected, onTextEdited when a
     * tap on a sticker turns into a drag, onSelectionChanged on a tap without movement (or with
     * null after a tap on empty space), and onCountChanged after each delete.
     */
    public interface TextStickerDelegate  {
        void onTextCreated(String text);

        void onTextEdited(TextStickerView view);

        void onCountChanged(int count);

        void onSelectionChanged(TextStickerView view);

        void onTextStickerDeleted(TextStickerView view);
    }

    /**
     * Places the sticker diagonally off center by 50 px per stickerCount and wraps to the negative
     * side once the offset passes width/2 - 290. With width 1080 the limit is 250, so counts 0..5
     * give 0..250; count 6 gives 300, which wraps to -540 + 240 + 6*50 = 0, and count 7 gives 50.
     */
    public void addLabel(String text) {
        int dx = stickerCount % 8;
        float i = stickerCount * 50;
        if (i > getWidth()/2.0f - 240.0f  - 50) {
            i = -getWidth()/2.0f + 240.0f + dx * 50;
        }
        TextStickerView stickerView = new TextStickerView(getContext());
        addView(stickerView);
        stickerView.setFontLabelSize(0);
        stickerView.setCenter((int)(getWidth()/2.0f + i), (int)(getHeight()/2.0f + i));
        stickerView.setNewScale(0.4f);
        stickerView.setLabelTextStr(text);
        stickerView.setListener(new TextStickerView.OnStickerListener() {
            @Override
            public void onStickerChanged(TextStickerView view) {

            }
        });
        stickerView.refresh();
        stickerViews.add(stickerView);
        stickerCount++;

        // The new sticker is selected and brought to front, then the input is opened with its text
        // loaded.
        setTextViewSelect(stickerView);
        showInput();
        syncInputText();
    }

    public boolean isEmpty() {
        if (stickerViews == null || stickerViews.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * With no actionView, or while it is hidden, no handle can be hit, so the press is judged only
     * against sticker bodies.
     */
    private boolean isTouchOnDelete(MotionEvent ev) {
        if (actionView == null || actionView.getVisibility() != VISIBLE) {
            return false;
        }

        return actionView.isOnDelete((int)ev.getX(), (int)ev.getY());
    }

    private boolean isTouchOnCopy(MotionEvent ev) {
        if (actionView == null || actionView.getVisibility() != VISIBLE) {
            return false;
        }
        return actionView.isOnCopy((int)ev.getX(), (int)ev.getY());
    }

    private boolean isTouchOnRotate(MotionEvent ev) {
        if (actionView == null || actionView.getVisibility() != VISIBLE) {
            return false;
        }
        return actionView.isOnRotate((int)ev.getX(), (int)ev.getY());
    }

    private boolean isTouchOnEdit(MotionEvent ev) {
        if (actionView == null || actionView.getVisibility() != VISIBLE) {
            return false;
        }
        return actionView.isOnEdit((int)ev.getX(), (int)ev.getY());
    }

    /**
     * 判断键盘是否弹出
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = DeviceUtils.getScreenHeight(getContext());
        int heightDiff = screenHeight - r.bottom;

        return heightDiff > softKeyboardHeight;
    }
    
    /**
     * selectViewAt runs first, so the handle hit tests use the corners of the sticker just
     * selected, and saveState records its transform before any move alters it.
     */
    private void onTouchDown(MotionEvent event) {
        if (selectViewAt(event)) {
            if (selectedView != null) {
                selectedView.saveState();
            }
            //如果点击 在旋转按钮上
            if (isTouchOnRotate(event)) {
                editMode = EditMode.Edit_Rotate;
            } else if (isTouchOnDelete(event)) {
                // A press on the delete handle stays in tap mode, so the delete happens on release
                // only if the finger did not drag.
                editMode = EditMode.Edit_Tap;
            } else {
                editMode =  EditMode.Edit_Tap;
            }
            downPoint.x = event.getX();
            downPoint.y = event.getY();
            lastPoint.x = downPoint.x;
            lastPoint.y = downPoint.y;
            touchState = TouchState.Single_Start;
        } else {
            //点击到body上了 取消选择
            if (actionView != null) {
                actionView.setVisibility(View.INVISIBLE);
            }
            commitEmptyText();
            selectedView = null;
            hideInput();
            if (delegate != null) {
                delegate.onSelectionChanged(null);
            }
        }
    }

    /**
     * Also reached for any single-pointer action other than down or move. Selection is reported
     * only for a tap that is not on delete. Delete is checked before copy and edit, and both state
     * fields are reset so the next gesture starts clean.
     */
    private void onTouchUp(MotionEvent event) {
        if (selectedView != null) {
            selectedView.saveState();
        }
        boolean isTouchOnDeleteFlag = isTouchOnDelete(event);
        if (touchState != TouchState.Single_Move && !isTouchOnDeleteFlag) {
            if (delegate != null) {
                delegate.onSelectionChanged(selectedView);
            }
        }
        if (editMode == EditMode.Edit_Tap) {
            if (isTouchOnDeleteFlag) {
                deleteSelected();
            } else if (isTouchOnCopy(event)) {
                copySelected();
            } else if (isTouchOnEdit(event)) {
                openEditor();
            }
        }
        editMode = EditMode.Edit_Default;
        touchState = TouchState.Single_default;
    }

    private void onTouchMove(MotionEvent event) {
        // 起始点
        PointF downPoint = new PointF(event.getX(), event.getY());

        if (editMode == EditMode.Edit_Tap) {
            // A move under 3dp from the press keeps the tap alive; the first larger move turns it
            // into a drag. Edit_Rotate skips this check and rotates at once.
            if (Math.sqrt((downPoint.x - this.downPoint.x) * (downPoint.x - this.downPoint.x) + (downPoint.y - this.downPoint.y) * (downPoint.y - this.downPoint.y)) < DeviceUtils.dpToPx(getContext(), 3.0f)) {
                return;
            } else {
                editMode = EditMode.Edit_Default;
                if (delegate != null) {
                    delegate.onTextEdited(selectedView);
                }
            }
        }

        // The first move event only re-anchors downPoint and lastPoint and moves nothing, so the
        // jump from the 3dp slop is not applied.
        if (touchState == TouchState.Single_default || touchState == TouchState.Single_Start) {// 从down进入move

            // 开始转为move
            touchState = TouchState.Single_Move;
            // 手指移动的第一个点
            this.downPoint.x = event.getX();
            this.downPoint.y = event.getY();
            lastPoint.x = this.downPoint.x;
            lastPoint.y = this.downPoint.y;
        } else if (touchState == TouchState.Single_Move) {
            //move的过程中
            if (selectedView == null) {
                return;
            }
            if (editMode == EditMode.Edit_Rotate) {
                //旋转和拉伸中心
                PointF midPoint = selectedView.getCenter();
                //构造三角形的三条边
                //上次起始点和中心点距离
                double a = distance(lastPoint.x, lastPoint.y, midPoint.x, midPoint.y);
                //拖动结束点和上次起始点距离
                double b = distance(downPoint.x, downPoint.y, lastPoint.x, lastPoint.y);
                //拖动结束点和中心点距离
                double c = distance(downPoint.x, downPoint.y, midPoint.x, midPoint.y);
                // Zero lengths become 1 so the divisions below never divide by zero.
                a = a == 0 ? 1 : a;
                c = c == 0 ? 1 : c;
                b = b == 0 ? 1 : b;
                //余弦定理计算角度
                double cos_b = (a * a + c * c - b * b) / (2 * a * c);
                //拉伸比例
                float scale_c = (float) (c / a);
                // Rounding can push the cosine just outside [-1, 1], where Math.acos returns NaN.
                if (cos_b > 1) {
                    cos_b = 1;
                } else if (cos_b < -1) {
                    cos_b = -1;
                }
                //求出弧度
                double radina_a = Math.acos(cos_b);

                // Decides the direction of turn by checking which side of the line through the
                // center and anchor the finger lies on. In the example above k = 0 and b1 = 0, so
                // upDown = 100 > 0 with the anchor right of the center, and the angle becomes
                // -90°.
                float k = (midPoint.y - lastPoint.y) / (midPoint.x - lastPoint.x);
                float b1 = lastPoint.y - k * lastPoint.x;
                double upDown = downPoint.y - k * downPoint.x - b1;
                if ((upDown > 0 && lastPoint.x > midPoint.x) || (upDown < 0 && lastPoint.x < midPoint.x)) {
                    radina_a = -radina_a;
                }
                //再求角度
                double angle_a = radina_a / Math.PI * 180;
                //旋转
                if (selectedView != null) {
                    selectedView.setImageRotate((float) angle_a);
                    selectedView.setImageScale(scale_c);
                    selectedView.updateMatrix();
                    selectedView.updateCorners();
                    updateActionView(selectedView);
                }
            } else {
                //平移
                float px = downPoint.x - this.downPoint.x;
                float py = downPoint.y - this.downPoint.y;
                //平移、旋转变更 重新计算中心点
                if (selectedView != null) {
                    selectedView.translate((int) px, (int) py);

                    selectedView.updateMatrix();
                    selectedView.updateCorners();
                    updateActionView(selectedView);
                }
            }
        }
        // Saves this event's position as the base for the next move delta.
        this.downPoint = new PointF(event.getX(), event.getY());
    }

    /**
     * A sticker left with null or empty text gets its hint back. This runs when the selection
     * changes, on a press outside every sticker, and on cancel.
     */
    private void commitEmptyText() {
        if (selectedView != null &&
            (selectedView.getText() == null || selectedView.getText().isEmpty())) {
            selectedView.restoreHint();
            selectedView.refresh();
        }
    }

    private float distance(float x, float y, float x1, float y1) {
        return (float)Math.sqrt((x - x1) * (x - x1) + (y - y1) * (y - y1));
    }

    /**
     * Returns the first sticker in list order whose area contains the point. Because the selection
     * sits at index 0, it wins over stickers that overlap it.
     */
    private boolean selectViewAt(MotionEvent event) {
        for (int i = 0; i < stickerViews.size(); i ++) {
            TextStickerView stickerView = stickerViews.get(i);
            if (stickerView.contains((int)event.getX(), (int)event.getY())) {
                setTextViewSelect(stickerView);
                return true;
            }
        }
        return false;
    }

    /**
     * Re-aligns the handles to the sticker's current four corners after a transform.
     */
    private void updateActionView(TextStickerView stickerView) {
        if (stickerView != null  && actionView != null) {
            actionView.setCorners(stickerView.getLTpt(), stickerView.getRTpt(),
                stickerView.getRBpt(), stickerView.getLBpt());
        }
    }

    /**
     * Index 0 is the most recently selected sticker, so style setters act on it when nothing is
     * selected.
     */
    private void ensureSelection() {
        if (selectedView == null && stickerViews != null && stickerViews.size() > 0) {
            //强制选中第1个
            setTextViewSelect(stickerViews.get(0));
        }
    }

    /**
     * Lifts the input layout above the keyboard; this needs its layout params to be
     * MarginLayoutParams, and does nothing while the offset is 0.
     */
    private void applyKeyboardMargin() {
        if (inputOffset > 0) {
            FrameLayout.MarginLayoutParams params =
                (FrameLayout.MarginLayoutParams) inputLayout.getLayoutParams();
            params.bottomMargin = inputOffset;
            inputLayout.requestLayout();
        }
    }

    /**
     * After removal the sticker at the end of the list, the one least recently brought to index 0,
     * becomes selected. Input is hidden only when no stickers remain. onCountChanged fires even
     * when nothing was selected.
     */
    private void deleteSelected() {
        if (selectedView != null) {
            TextStickerView deletedView = selectedView;
            stickerViews.remove(selectedView);
            removeView(selectedView);
            if (stickerViews.size() > 0) {
                selectedView = stickerViews.get(stickerViews.size() - 1);
            } else {
                selectedView = null;
                hideInput();
            }
            // With null this just hides the handles.
            setTextViewSelect(selectedView);
            if (delegate != null) {
                delegate.onTextStickerDeleted(deletedView);
            }
        }
        if (delegate != null) {
            delegate.onCountChanged(stickerViews != null ? stickerViews.size() : 0);
        }
    }

    /**
     * commitEmptyText must run while selectedView still points at the outgoing sticker, so the
     * hint goes back to that sticker. A null view hides the handles but leaves selectedView as it
     * was.
     */
    private void setTextViewSelect(TextStickerView view) {
        if (selectedView != view) {
            commitEmptyText();
        }
        if (view == null) {
            if (actionView != null) {
                actionView.setVisibility(View.INVISIBLE);
            }
            return;
        }
        // Raising the sticker and then actionView keeps the handles above it; the handle view is
        // created once and reused.
        view.bringToFront();
        selectedView = view;
        stickerViews.remove(selectedView);
        stickerViews.add(0, selectedView);

        if (actionView == null) {
            actionView = new TextStickerActionView(getContext());
            addView(actionView);
        }
        actionView.setCorners(selectedView.getLTpt(), selectedView.getRTpt(),
            selectedView.getRBpt(), selectedView.getLBpt());
        actionView.setVisibility(VISIBLE);
        actionView.bringToFront();
    }

    private void openEditor() {
        if (selectedView == null) {
            return;
        }
        selectedView.startEdit();
        selectedView.refresh();
    }

    /**
     * 初始化手势检测
     */
    private void initGestureDetectors() {
        // getScaleFactor is the ratio since the previous scale event, and saveState is called
        // before each step is applied.
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                new StringBuilder().append("scale:").append(scaleFactor);
                if (selectedView != null) {
                    selectedView.saveState();
                    selectedView.setImageScale(scaleFactor);
                    selectedView.updateMatrix();
                    selectedView.updateCorners();
                    updateActionView(selectedView);
                }

                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (selectedView != null) {
                    selectedView.saveState();
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (selectedView != null) {
                    selectedView.saveState();
                }
            }
        });

        rotateDetector = new RotateGestureDetector(getContext(), new RotateGestureDetector.OnRotateGestureListener() {
            @Override
            public void onRotateEnd(RotateGestureDetector detector) {
                if (selectedView != null) {
                    selectedView.saveState();
                }
            }

            @Override
            public boolean onRotate(RotateGestureDetector detector) {
                // The rotate library reports the angle change between events, and it is applied
                // the same way as a scale step.
                float rotateAngle = detector.getRotationDegreesDelta();
                if (selectedView != null) {
                    selectedView.saveState();
                    selectedView.setImageRotate(rotateAngle);
                    selectedView.updateMatrix();
                    selectedView.updateCorners();
                    updateActionView(selectedView);
                }
                return true;
            }

            @Override
            public boolean onRotateBegin(RotateGestureDetector detector) {
                if (selectedView != null) {
                    selectedView.saveState();
                }
                return true;
            }
        });
    }

    /**
     * Any action other than down or move on one pointer is handled as up. For a multi-pointer
     * event the single-finger state is reset, so a pinch does not continue a drag or handle
     * rotation, and both detectors get the event.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() == 1) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onTouchDown(ev);
                    break;
                case MotionEvent.ACTION_UP:
                    onTouchUp(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchMove(ev);
                    break;
                default:
                    onTouchUp(ev);
                    break;
            }
        } else {
            editMode = EditMode.Edit_Default;
            touchState = TouchState.Single_default;
            rotateDetector.onTouchEvent(ev);
            scaleDetector.onTouchEvent(ev);
        }

        // Returning false when nothing is selected, as after a press on empty space, stops this
        // view from receiving the rest of that gesture.
        return selectedView != null;
    }

    public void setDelegate(TextStickerDelegate del) {
        delegate = del;
    }

    /**
     * Removes every sticker view and hides the handles; actionView stays a child and is reused.
     */
    public void clearAll() {
        if (stickerViews != null) {
            for (int i = 0; i < stickerViews.size(); i++) {
                removeView(stickerViews.get(i));
            }
            stickerViews.clear();
        }
        selectedView = null;
        if (actionView != null) {
            actionView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unlike a press on empty space, this neither restores an empty sticker's hint nor notifies
     * the delegate.
     */
    public void clearSelection() {
        selectedView = null;
        if (actionView != null) {
            actionView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Draws stickers in list order onto the given canvas at the given scale, so the selected one
     * at index 0 is drawn first. An exception is printed and the remaining stickers are not drawn.
     */
    public void drawAll(Canvas canvas, float scale, Paint paint) {
        try {
            if (stickerViews.size() > 0) {
                for (int i = 0; i < stickerViews.size(); i++) {
                    stickerViews.get(i).drawTo(canvas, scale, paint);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The layout must contain the cancel and complete buttons. Cancel restores the hint of an
     * empty sticker and closes input without applying text. Complete writes the text to the
     * selected sticker or, with no selection, hands it to the delegate to create one.
     */
    public void setInputLayout(FrameLayout layout) {
        inputLayout = layout;

        cancelButton = inputLayout.findViewById(R.id.btn_input_cancel);
        completeButton = inputLayout.findViewById(R.id.btn_input_complete);

        cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                commitEmptyText();
                hideInput();
            }
        });

        completeButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (selectedView != null) {
                    selectedView.setLabelTextStr(inputEditText.getText().toString());
                    selectedView.refresh();
                    updateActionView(selectedView);
                } else if (delegate != null) {
                    delegate.onTextCreated(inputEditText.getText().toString());
                }
                hideInput();
            }
        });
    }

    /**
     * The listener runs on every layout pass. When the gap is 100 px or less it records that gap
     * as the baseline and hides the input layout. When the gap is larger it computes the offset;
     * for example, a gap of 900 with a baseline of 80 gives 820.
     */
    public void setTextInput(EditText input) {
        inputEditText = input;

        inputEditText.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                private void showInputLayout() {
                    inputLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    // get the visible rectangle of activity's main view.
                    getWindowVisibleDisplayFrame(r);
                    // get screen height.
                    int screenHeight = DeviceUtils.getScreenHeight(getContext());
                    // to check if keyboard is shown.
                    int keypadHeight = screenHeight - r.bottom;
                    if (keypadHeight > 100) { // keyboard is opened
                        // The margin is reapplied and the layout shown after 300 ms only when the
                        // offset changes, so repeated layout passes with the keyboard open do
                        // nothing.
                        if (keypadHeight - keyboardHeight != inputOffset) {
                            inputOffset = keypadHeight - keyboardHeight;
                            applyKeyboardMargin();
                            // 延时显示
                            postDelayed(() -> showInputLayout(), 300);
                        }
                    } else { // keyboard is closed
                        keyboardHeight = keypadHeight;
                        inputLayout.setVisibility(View.INVISIBLE);
                    }
                }
            });
    }

    /**
     * selectedView is assigned before the call, so setTextViewSelect sees no change and skips the
     * empty-text restore.
     */
    public void selectFirstView() {
        if (stickerViews != null && stickerViews.size() > 0) {
            //设置最近的选中框
            selectedView = stickerViews.get(0);
            setTextViewSelect(selectedView);
        }
    }

    /**
     * Does nothing until both input views are set. If the keyboard already appears open, it only
     * marks input as showing. Otherwise it focuses the EditText and asks for the keyboard.
     */
    public void showInput() {
        if (inputEditText == null || inputLayout == null) {
            return;
        }
        inputShowing = isKeyboardShown(this);
        if (inputShowing) {
            return;
        }
        inputShowing = true;
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.findFocus();
        if (inputEditText.requestFocus()) {
            ((InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE)).showSoftInput(
                inputEditText, InputMethodManager.SHOW_IMPLICIT);
        }
        // Once an offset is known from an earlier keyboard, the layout is shown after 300 ms;
        // until then the layout listener shows it when the keyboard is first measured.
        if (inputOffset > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputLayout.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
    }

    /**
     * The cursor is moved to the end and then all text is selected, so typing replaces the
     * existing text.
     */
    public void syncInputText() {
        if (selectedView != null && inputEditText != null) {
            inputEditText.setText(selectedView.getText());
            inputEditText.setSelection(inputEditText.getText().length());
            inputEditText.selectAll();
        } else if (inputEditText != null) {
            inputEditText.setText("");
            inputEditText.setSelection(0);
            inputEditText.selectAll();
        }
    }

    public boolean hasSelection() {
        return selectedView != null;
    }

    /**
     * Acts only while inputShowing is set, so extra calls are ignored.
     */
    public void hideInput() {
        if (inputEditText == null || inputLayout == null || !inputShowing) {
            return;
        }
        inputShowing = false;
        inputEditText.clearFocus();
        inputLayout.setVisibility(View.INVISIBLE);
        ((InputMethodManager) getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
            inputEditText.getWindowToken(), 0);
    }

    /**
     * Clones the selected sticker's colors, texture, font, flip, scale, rotation and text into a
     * new sticker 20 px right and down, then selects the copy. The rotation is passed negated to
     * setImageRotate.
     */
    public void copySelected() {
        if (selectedView == null) {
            return;
        }

        int dx = 20;
        int dy = 20;

        TextStickerView stickerView = new TextStickerView(getContext());
        addView(stickerView);

        TextStickerLayoutInfo sticker = selectedView.getStickerLayoutInfo();
        stickerView.setTextColor(sticker.textColor);
        stickerView.setBGTexture(sticker.bgTexture);
        stickerView.setFontLabelSize(sticker.fontSize);
        stickerView.setFontLabelFontInfo(selectedView.getFontLabelFontInfo());
        stickerView.setFlip(selectedView.isFlip());
        stickerView.setImageScale(selectedView.imageScale);
        stickerView.setImageRotate(-selectedView.imageRotate);
        stickerView.setCenter((int)selectedView.getCenter().x + dx, (int)selectedView.getCenter().y + dy);
        stickerView.setLabelTextStr(selectedView.getText());
        stickerView.setListener(new TextStickerView.OnStickerListener() {
            @Override
            public void onStickerChanged(TextStickerView view) {

            }
        });

        stickerView.refresh();
        stickerViews.add(stickerView);
        stickerCount ++;

        setTextViewSelect(stickerView);
    }

    /**
     * Like every style setter below, this first selects the sticker at index 0 if nothing is
     * selected.
     */
    public void setTextAlpha(int textAlpha) {
        ensureSelection();
        if (selectedView != null) {
            selectedView.setTextAlpha(textAlpha);
        }
    }

    public void setTextBgAlpha(int alpha) {
        ensureSelection();

        if (selectedView != null) {
            selectedView.setBgAlpha(alpha);
        }
    }

    public void setTextBGColor(PatternInfo p) {
        ensureSelection();
        if (selectedView != null) {
            selectedView.setBGTexture(p);
            selectedView.refresh();
        }
    }

    /**
     * A null font is ignored before any selection happens; updateActionView then fits the handles
     * to the re-measured sticker.
     */
    public void setTextFontInfo(TextFontInfo fontInfo) {
        if (fontInfo == null) {
            return;
        }
        ensureSelection();
        if (selectedView != null) {
            selectedView.setFontLabelFontInfo(fontInfo);
            selectedView.refresh();
            updateActionView(selectedView);
        }
    }

    public void setTextStickerColor(int color) {
        ensureSelection();
        if (selectedView != null) {
            selectedView.setTextColor(color);
            selectedView.refresh();
        }
    }

    public void setTextStickerStrokeColor(int color) {
        ensureSelection();
        if (selectedView != null) {
            selectedView.setLabelStrokeColor(color);
            selectedView.refresh();
        }
    }

    public void setTextStickerStrokeWidth(int strokeWidth) {
        ensureSelection();
        if (selectedView != null) {
            //stroke width
            selectedView.setLabelStrokeSize(strokeWidth);
            selectedView.refresh();
        }
    }

    public void setTextShadowColor(int shadowColor) {
        ensureSelection();
        if (selectedView != null) {
            selectedView.setShadowLabelColor(shadowColor);
            selectedView.refresh();
        }
    }

    public void setTextStickerShadowOffset(int shadowvalue) {
        ensureSelection();
        if (selectedView != null) {
            selectedView.setShadowLabelVal(shadowvalue);
            selectedView.refresh();
        }
    }

    /**
     * Returns null when no sticker is selected.
     */
    public TextStickerLayoutInfo getTextInfo() {
        if (selectedView != null) {
            return selectedView.getStickerLayoutInfo();
        }
        return null;
    }
}
