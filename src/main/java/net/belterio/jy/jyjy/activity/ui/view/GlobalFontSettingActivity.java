/*
 * Lets the user pick one of three font levels (standard, large, extra large) with a three-stop
 * slider and previews the result on four sample texts. A touch on the slider container maps x to a
 * level, which scales the standard sizes, restyles the labels, saves the level through
 * FontSizeManager at once, and snaps the thumb. The level at entry is kept so handleBack can
 * relaunch MainHomeActivity in a fresh task when it changed, or simply finish otherwise. Thumb
 * placement waits for the first layout pass, because widths are zero before then.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.MainHomeActivity;
import net.belterio.jy.jyjy.databinding.ActivityGlobalFontSettingBinding;
import net.belterio.jy.jyjy.tools.FontSizeManager;

public class GlobalFontSettingActivity extends BaseActivity {

    private ActivityGlobalFontSettingBinding binding;

    private ImageView sliderThumb;
    private FrameLayout sliderContainer;
    /**
     * Zero until the first layout pass; updateThumbPosition returns early while it is zero.
     */
    private int sliderWidth;
    
    // 字体大小
    private int messageFontSize = 14;
    private int descriptionFontSize = 14;
    private int titleFontSize = 16;
    private int timeFontSize = 13;

    private static final int MESSAGE_FONT_SIZE_STANDARD = 14;
    private static final int DES_FONT_SIZE_STANDARD = 14;
    private static final int TITLE_FONT_SIZE_STANDARD = 16;
    private static final int TIME_FONT_SIZE_STANDARD = 13;
    
    /**
     * Multipliers applied to each standard size for levels 1 and 2 in calculateFontSize.
     */
    private static final float FONT_SIZE_LARGE_RATIO = 1.2f;
    private static final float FONT_SIZE_EXTRA_LARGE_RATIO = 1.4f;
    
    /**
     * Only 0, 1 or 2 are produced by calculateFontLevel; it is set from the saved mode in
     * setupSlider.
     */
    private int currentFontLevel = 0;
    private int originalFontLevel;  // 记录进入设置前的字体级别
    private float lastTouchX;
    private int thumbRadius;
    private boolean isDragging = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_global_font_setting);
        TextView titleView = binding.titleLayout.findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.font_setting_title));
        
        // 记录进入时的字体级别
        originalFontLevel = FontSizeManager.getInstance(this).getFontMode();

        // setupSlider sets currentFontLevel synchronously here, and the layout listener registered
        // by initViews runs later, so the thumb is first placed on the saved level.
        initViews();
        setupSlider();
        
        // 设置返回按钮拦截
        binding.titleLayout.findViewById(R.id.tv_back).setOnClickListener(v -> handleBack());  
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handleBack();
    }

    private void initViews() {
        sliderThumb = binding.sliderThumb;
        sliderContainer = binding.fontSettingContainer.findViewById(R.id.slider_container);

        // 获取滑块容器宽度
        sliderContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Widths are only valid once laid out. The listener removes itself after the first
                // call, so later layouts do not move the thumb.
                sliderWidth = sliderContainer.getWidth();
                thumbRadius = sliderThumb.getWidth() / 2;
                // 初始化滑块位置
                updateThumbPosition(currentFontLevel);
                sliderContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // 设置触摸事件
        sliderContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on ACTION_DOWN is what makes the container receive the following
                // MOVE and UP events of the gesture.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isDragging = true;
                        lastTouchX = event.getX();
                        updateFontSizeByTouch(event.getX());
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (isDragging) {
                            float touchX = event.getX();
                            updateFontSizeByTouch(touchX);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // UP and CANCEL also apply the final position, so a tap without movement
                        // still selects a level.
                        isDragging = false;
                        // 最终确认字体大小
                        float finalTouchX = event.getX();
                        updateFontSizeByTouch(finalTouchX);
                        return true;
                }
                return false;
            }
        });
    }

    private void setupSlider() {
        // 获取保存的字体级别
        int savedMode = FontSizeManager.getInstance(this).getFontMode();
        currentFontLevel = savedMode;
        
        // 计算初始字体大小
        messageFontSize = calculateFontSize(MESSAGE_FONT_SIZE_STANDARD, savedMode);
        titleFontSize = calculateFontSize(TITLE_FONT_SIZE_STANDARD, savedMode);
        descriptionFontSize = calculateFontSize(DES_FONT_SIZE_STANDARD, savedMode);
        timeFontSize = calculateFontSize(TIME_FONT_SIZE_STANDARD, savedMode);
        
        updateDemoTextSize();
        updateLabelStyles();
    }

    /**
     * The level is only applied and saved when it differs, so repeated MOVE events inside one zone
     * do no extra work. The thumb is always snapped to that zone's stop.
     */
    private void updateFontSizeByTouch(float touchX) {
        // 计算触摸位置对应的字体级别
        int newFontLevel = calculateFontLevel(touchX);
        
        // 如果字体级别发生变化，更新字体大小
        if (newFontLevel != currentFontLevel) {
            updateFontLevel(newFontLevel);
        }
        
        // 无论是否改变字体级别，都更新滑块到最近的标准位置
        updateThumbPosition(newFontLevel);
    }
    
    /**
     * Position is x divided by container width: below 0.25 gives 0, below 0.75 gives 1, otherwise
     * 2. With width 800, x 150 gives 0.19, so level 0; x 400 gives 0.5, so level 1; x 700 gives
     * 0.875, so level 2. A finger dragged left of the container gives 0, and one right of it gives
     * 2.
     */
    private int calculateFontLevel(float touchX) {
        float normalizedPosition = touchX / sliderWidth;
        
        // 根据位置确定字体级别
        if (normalizedPosition < 0.25f) {
            return 0; // 标准
        } else if (normalizedPosition < 0.75f) {
            return 1; // 大字
        } else {
            return 2; // 特大字
        }
    }

    /**
     * Updates state, preview and labels, then persists the level at once rather than on leaving
     * the screen.
     */
    private void updateFontLevel(int newFontLevel) {
        currentFontLevel = newFontLevel;

        // 计算新的字体大小
        messageFontSize = calculateFontSize(MESSAGE_FONT_SIZE_STANDARD, newFontLevel);
        titleFontSize = calculateFontSize(TITLE_FONT_SIZE_STANDARD, newFontLevel);
        descriptionFontSize = calculateFontSize(DES_FONT_SIZE_STANDARD, newFontLevel);
        timeFontSize = calculateFontSize(TIME_FONT_SIZE_STANDARD, newFontLevel);

        updateDemoTextSize();
        updateLabelStyles();

        // 保存新的字体级别
        saveFontSetting(newFontLevel);
    }

    /**
     * Rounds the scaled size to a whole dp. For example, 14 becomes 17 (16.8) or 20 (19.6), 16
     * becomes 19 or 22, and 13 becomes 16 or 18. Any level other than 1 or 2 keeps the standard
     * size.
     */
    private int calculateFontSize(int DEFALULT_FONT_SIZE, int fontLevel) {
        switch (fontLevel) {
            case 1: // 大字
                return Math.round(DEFALULT_FONT_SIZE * FONT_SIZE_LARGE_RATIO);
            case 2: // 特大字
                return Math.round(DEFALULT_FONT_SIZE * FONT_SIZE_EXTRA_LARGE_RATIO);
            case 0: // 标准（默认）
            default:
                return DEFALULT_FONT_SIZE;
        }
    }

    /**
     * Sizes use the DIP unit, so the preview is not scaled again by the system font scale as SP
     * would be.
     */
    private void updateDemoTextSize() {
        binding.demoMessageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, messageFontSize);
        binding.demoTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleFontSize);
        binding.demoDesText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, descriptionFontSize);
        binding.demoTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, timeFontSize);
    }

    /**
     * All labels are reset first, then the one for currentFontLevel is highlighted; a level
     * outside 0 to 2 leaves none highlighted.
     */
    private void updateLabelStyles() {
        // 重置所有标签样式
        binding.labelStandard.setTextColor(getColor(R.color.color_666666));
        binding.labelStandard.setTypeface(null, Typeface.NORMAL);
        binding.labelLarge.setTextColor(getColor(R.color.color_666666));
        binding.labelLarge.setTypeface(null, Typeface.NORMAL);
        binding.labelExtraLarge.setTextColor(getColor(R.color.color_666666));
        binding.labelExtraLarge.setTypeface(null, Typeface.NORMAL);
        
        // 高亮当前选择的标签
        switch (currentFontLevel) {
            case 0:
                binding.labelStandard.setTextColor(getColor(R.color.color_17B9C5));
                binding.labelStandard.setTypeface(null, Typeface.BOLD);
                break;
            case 1:
                binding.labelLarge.setTextColor(getColor(R.color.color_17B9C5));
                binding.labelLarge.setTypeface(null, Typeface.BOLD);
                break;
            case 2:
                binding.labelExtraLarge.setTextColor(getColor(R.color.color_17B9C5));
                binding.labelExtraLarge.setTypeface(null, Typeface.BOLD);
                break;
        }
    }

    /**
     * The stop fraction is multiplied by the container width minus the thumb width, so the right
     * stop keeps the thumb fully inside. With a 600 wide container and a 60 wide thumb, the left
     * margins are 0, 270 and 540.
     */
    private void updateThumbPosition(int fontLevel) {
        if (sliderWidth == 0) return;

        float position = 0;
        switch (fontLevel) {
            case 0: // 标准
                position = 0f;
                break;
            case 1: // 大字
                position = 0.5f;
                break;
            case 2: // 特大字
                position = 1f;
                break;
        }

        int thumbWidth = sliderThumb.getWidth();
        // 计算可用的滑動范围（总宽度减去滑块宽度）
        int availableWidth = sliderWidth - thumbWidth;
        // 计算leftMargin
        int leftMargin = Math.round(position * availableWidth);
        
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sliderThumb.getLayoutParams();
        params.leftMargin = leftMargin;
        sliderThumb.setLayoutParams(params);
    }

    private void saveFontSetting(int fontLevel) {
        FontSizeManager.getInstance(this).setFontMode(fontLevel);
    }


    /**
     * 处理返回操作
     */
    private void handleBack() {
        // Only the net change counts: going from 0 to 2 and back to 0 finishes normally. When the
        // level did change, the new flags start MainHomeActivity as a new task and clear the
        // existing one.
        if (currentFontLevel != originalFontLevel) {
            // 字体级别发生变化，返回到MainHomeActivity
            Intent intent = new Intent(this, MainHomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            // 取消过渡动画
            overridePendingTransition(0, 0);
        } else {
            // 字体级别未发生变化，正常返回
            finish();
        }
    }
}
