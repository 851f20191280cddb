/*
 * Holds twenty-four int arrays of attribute IDs, one per control, each assigned once in the static
 * initializer from com.heytap.member.R.attr constants, literal integers, or both. Where an array
 * mixes the two, the literals come first in ascending order and the R.attr names follow in
 * case-sensitive name order. Nothing in this class reads the arrays, so the rule they carry is
 * their order: any lookup by position breaks if an entry is inserted, removed or moved.
 */
package com.support.control;

import com.heytap.member.R;

/**
 * styleable
 *
 */
public final class R$styleable {

    public static final int[] COUICalendarPicker;
    public static final int[] COUICalendarView;
    public static final int[] COUICardView;
    public static final int[] COUIChip;
    public static final int[] COUIDatePicker;
    public static final int[] COUIFloatingButton;
    public static final int[] COUIFloatingButtonLabel;
    public static final int[] COUIIntentSeekBar;
    public static final int[] COUILockPatternView;
    public static final int[] COUILunarDatePicker;
    public static final int[] COUINumberPicker;
    public static final int[] COUINumericKeyboard;
    public static final int[] COUIPageIndicator;
    public static final int[] COUIPageIndicator2;
    public static final int[] COUIPickersCommonAttrs;
    public static final int[] COUISectionSeekBar;
    public static final int[] COUISeekBar;
    public static final int[] COUISimpleLock;
    public static final int[] COUISnackBar;
    public static final int[] COUIToolTips;
    public static final int[] COUIVerticalSeekBar;
    public static final int[] NumberPicker;
    public static final int[] TimePicker;
    public static final int[] ViewDrawableStatesCompat;

    static {
        // Sixteen literal IDs and no R.attr names, in ascending order; the entries at indices 3, 4
        // and 5 reappear in COUICalendarView.
        COUICalendarPicker = new int[]{ 16843055,  16843132,  16843133,  16843581,  16843583,  16843584,  16843595,  16843596,  16843924,  16843925,  16843926,  16843927,  16843928,  16843929,  16843930,  16843955};
        // The same three IDs as indices 3 to 5 of COUICalendarPicker, here at 0 to 2, so an index
        // that is right for one array cannot be reused on the other.
        COUICalendarView = new int[]{ 16843581,  16843583,  16843584};
        // Two literals at indices 0 and 1 come ahead of twelve names, which pushes
        // couiCardCornerWeight to index 13.
        COUICardView = new int[]{ 16843071,  16843072,  R.attr.cardBackgroundColor ,  R.attr.cardCornerRadius ,  R.attr.cardElevation ,  R.attr.cardMaxElevation ,  R.attr.cardPreventCornerOverlap ,  R.attr.cardUseCompatPadding ,  R.attr.contentPadding ,  R.attr.contentPaddingBottom ,  R.attr.contentPaddingLeft ,  R.attr.contentPaddingRight ,  R.attr.contentPaddingTop ,  R.attr.couiCardCornerWeight};
        // Nine names in name order, from checkDisabledTextColor at index 0 to uncheckedTextColor
        // at index 8.
        COUIChip = new int[]{ R.attr.checkDisabledTextColor ,  R.attr.checkedBackgroundColor ,  R.attr.checkedFontFamily ,  R.attr.checkedTextColor ,  R.attr.chipAnimationEnable ,  R.attr.disabledTextColor ,  R.attr.openCheckedTextFontFamily ,  R.attr.uncheckedBackgroundColor ,  R.attr.uncheckedTextColor};
        // Eighteen names; couiYearIgnorable is at index 4 here but at index 0 in
        // COUILunarDatePicker.
        COUIDatePicker = new int[]{ R.attr.beginYear ,  R.attr.calendarSelectedTextColor ,  R.attr.calendarTextColor ,  R.attr.calendarViewShown ,  R.attr.couiYearIgnorable ,  R.attr.datePickerMode ,  R.attr.dayOfWeekBackground ,  R.attr.dayOfWeekTextAppearance ,  R.attr.endYear ,  R.attr.headerDayOfMonthTextAppearance ,  R.attr.headerMonthTextAppearance ,  R.attr.headerYearTextAppearance ,  R.attr.internalLayout ,  R.attr.maxDate ,  R.attr.minDate ,  R.attr.spinnerShown ,  R.attr.yearListItemTextAppearance ,  R.attr.yearListSelectorColor};
        // One literal at index 0 ahead of eight names, so mainFloatingButtonSrc lands at index 8.
        COUIFloatingButton = new int[]{ 16842766,  R.attr.fabButtonSize ,  R.attr.fabExpandAnimationEnable ,  R.attr.fabNeedElevation ,  R.attr.fabNeedVibrate ,  R.attr.fabScaleAnimation ,  R.attr.fabTranslateEnhancementRatio ,  R.attr.mainFloatingButtonBackgroundColor ,  R.attr.mainFloatingButtonSrc};
        // One literal at index 0, then six names ending with srcCompat at index 6.
        COUIFloatingButtonLabel = new int[]{ 16843033,  R.attr.fabBackgroundColor ,  R.attr.fabLabel ,  R.attr.fabLabelBackgroundColor ,  R.attr.fabLabelColor ,  R.attr.fabLabelNeedVibrate ,  R.attr.srcCompat};
        COUIIntentSeekBar = new int[]{ R.attr.couiSeekBarIsFollowThumb ,  R.attr.couiSeekBarSecondaryProgressColor};
        // Five names, couiErrorColor at index 0 through couiSuccessColor at index 4.
        COUILockPatternView = new int[]{ R.attr.couiErrorColor ,  R.attr.couiOuterCircleMaxAlpha ,  R.attr.couiPathColor ,  R.attr.couiRegularColor ,  R.attr.couiSuccessColor};
        COUILunarDatePicker = new int[]{ R.attr.couiYearIgnorable};
        // Twenty-six names sorted case-sensitively: couiNOPickerPaddingLeft precedes
        // couiNormalTextColor because uppercase O sorts before lowercase o, so a case-insensitive
        // re-sort would move entries and change their indices.
        COUINumberPicker = new int[]{ R.attr.clipLength ,  R.attr.couiFocusTextColor ,  R.attr.couiIsDrawBackground ,  R.attr.couiNOPickerPaddingLeft ,  R.attr.couiNOPickerPaddingRight ,  R.attr.couiNormalTextColor ,  R.attr.couiPickerAdaptiveVibrator ,  R.attr.couiPickerAlignPosition ,  R.attr.couiPickerBackgroundColor ,  R.attr.couiPickerDiffusion ,  R.attr.couiPickerRowNumber ,  R.attr.couiPickerTouchEffectInterval ,  R.attr.couiPickerVerticalFading ,  R.attr.couiPickerVisualWidth ,  R.attr.couiVibrateLevel ,  R.attr.endTextSize ,  R.attr.focusTextSize ,  R.attr.internalMaxHeight ,  R.attr.internalMaxWidth ,  R.attr.internalMinHeight ,  R.attr.internalMinWidth ,  R.attr.numberTextSize ,  R.attr.offsetHeight ,  R.attr.selectionDivider ,  R.attr.selectionDividerHeight ,  R.attr.startTextSize};
        // Seventeen names; couiNumPressColor precedes couiNumberBackgroundColor for the same
        // case-sensitive reason, uppercase P before lowercase b.
        COUINumericKeyboard = new int[]{ R.attr.couiCircleMaxAlpha ,  R.attr.couiDiameter ,  R.attr.couiKeyboardBg ,  R.attr.couiKeyboardDelete ,  R.attr.couiLetterColor ,  R.attr.couiLevelSpace ,  R.attr.couiLineColor ,  R.attr.couiLineWidth ,  R.attr.couiNumPressColor ,  R.attr.couiNumberBackgroundColor ,  R.attr.couiNumberColor ,  R.attr.couiNumberTextSize ,  R.attr.couiSetCustomTypeface ,  R.attr.couiSideBackgroundColor ,  R.attr.couiVerticalSpace ,  R.attr.couiWordTextNormalColor ,  R.attr.couiWordTextPressColor};
        // Ten names, from dotClickable at index 0 to traceDotColor at index 9.
        COUIPageIndicator = new int[]{ R.attr.dotClickable ,  R.attr.dotColor ,  R.attr.dotCornerRadius ,  R.attr.dotIsStrokeStyle ,  R.attr.dotSize ,  R.attr.dotSizeMedium ,  R.attr.dotSizeSmall ,  R.attr.dotSpacing ,  R.attr.dotStrokeWidth ,  R.attr.traceDotColor};
        // Holds the same ten IDs in the same order as COUIPageIndicator, but as its own array
        // object, so a write to one array's elements is not seen through the other.
        COUIPageIndicator2 = new int[]{ R.attr.dotClickable ,  R.attr.dotColor ,  R.attr.dotCornerRadius ,  R.attr.dotIsStrokeStyle ,  R.attr.dotSize ,  R.attr.dotSizeMedium ,  R.attr.dotSizeSmall ,  R.attr.dotSpacing ,  R.attr.dotStrokeWidth ,  R.attr.traceDotColor};
        COUIPickersCommonAttrs = new int[]{ R.attr.couiPickersMaxWidth};
        // Assigned an empty array rather than null, so its length is 0 and any read by index
        // throws ArrayIndexOutOfBoundsException.
        COUISectionSeekBar = new int[]{};
        // Thirty-four names; couiSeekBarBackGroundEnlargeScale precedes couiSeekBarBackgroundColor
        // because uppercase G sorts before lowercase g, and couiSeekBarThumbShadowSize closes the
        // list at index 33.
        COUISeekBar = new int[]{ R.attr.couiSeekBarAdaptiveVibrator ,  R.attr.couiSeekBarBackGroundEnlargeScale ,  R.attr.couiSeekBarBackgroundColor ,  R.attr.couiSeekBarBackgroundHeight ,  R.attr.couiSeekBarBackgroundHighlightColor ,  R.attr.couiSeekBarBackgroundRadius ,  R.attr.couiSeekBarBackgroundRoundCornerWeight ,  R.attr.couiSeekBarDeformation ,  R.attr.couiSeekBarEnableVibrator ,  R.attr.couiSeekBarInnerShadowSize ,  R.attr.couiSeekBarMaxWidth ,  R.attr.couiSeekBarMinHeight ,  R.attr.couiSeekBarPhysicsEnable ,  R.attr.couiSeekBarProgressColor ,  R.attr.couiSeekBarProgressEnlargeScale ,  R.attr.couiSeekBarProgressFull ,  R.attr.couiSeekBarProgressHeight ,  R.attr.couiSeekBarProgressPaddingHorizontal ,  R.attr.couiSeekBarProgressRadius ,  R.attr.couiSeekBarProgressRoundCornerWeight ,  R.attr.couiSeekBarProgressScaleRadius ,  R.attr.couiSeekBarShadowColor ,  R.attr.couiSeekBarShadowSize ,  R.attr.couiSeekBarShowProgress ,  R.attr.couiSeekBarShowText ,  R.attr.couiSeekBarShowThumb ,  R.attr.couiSeekBarStartMiddle ,  R.attr.couiSeekBarText ,  R.attr.couiSeekBarTextColor ,  R.attr.couiSeekBarTextMarginTop ,  R.attr.couiSeekBarThumbColor ,  R.attr.couiSeekBarThumbOutRadius ,  R.attr.couiSeekBarThumbShadowColor ,  R.attr.couiSeekBarThumbShadowSize};
        COUISimpleLock = new int[]{ R.attr.couiCircleNum ,  R.attr.couiFilledRectangleIconDrawable ,  R.attr.couiOutLinedRectangleIconDrawable ,  R.attr.couiRectanglePadding};
        COUISnackBar = new int[]{ R.attr.couiSnackBarIcon ,  R.attr.defaultSnackBarContentText ,  R.attr.isNotificationSnackBar ,  R.attr.snackBarDisappearTime};
        // Seventeen names, from couiToolTipsArrowDownDrawable at index 0 to
        // couiToolTipsViewportOffsetTop at index 16.
        COUIToolTips = new int[]{ R.attr.couiToolTipsArrowDownDrawable ,  R.attr.couiToolTipsArrowLeftDrawable ,  R.attr.couiToolTipsArrowOverflowOffset ,  R.attr.couiToolTipsArrowRightDrawable ,  R.attr.couiToolTipsArrowUpDrawable ,  R.attr.couiToolTipsBackground ,  R.attr.couiToolTipsContainerLayoutGravity ,  R.attr.couiToolTipsContainerLayoutMarginBottom ,  R.attr.couiToolTipsContainerLayoutMarginEnd ,  R.attr.couiToolTipsContainerLayoutMarginStart ,  R.attr.couiToolTipsContainerLayoutMarginTop ,  R.attr.couiToolTipsContentTextColor ,  R.attr.couiToolTipsMinWidth ,  R.attr.couiToolTipsViewportOffsetBottom ,  R.attr.couiToolTipsViewportOffsetEnd ,  R.attr.couiToolTipsViewportOffsetStart ,  R.attr.couiToolTipsViewportOffsetTop};
        // Twenty-eight names, six fewer than COUISeekBar, so parallel attributes sit at different
        // indices: the PhysicsEnable entry is index 12 in COUISeekBar but index 11 here.
        COUIVerticalSeekBar = new int[]{ R.attr.couiVerticalSeekBarAdaptiveVibrator ,  R.attr.couiVerticalSeekBarBackGroundEnlargeScale ,  R.attr.couiVerticalSeekBarBackgroundColor ,  R.attr.couiVerticalSeekBarBackgroundHighlightColor ,  R.attr.couiVerticalSeekBarBackgroundRadius ,  R.attr.couiVerticalSeekBarBackgroundRoundCornerWeight ,  R.attr.couiVerticalSeekBarBackgroundWidth ,  R.attr.couiVerticalSeekBarDeformation ,  R.attr.couiVerticalSeekBarEnableVibrator ,  R.attr.couiVerticalSeekBarMaxHeight ,  R.attr.couiVerticalSeekBarMinWidth ,  R.attr.couiVerticalSeekBarPhysicsEnable ,  R.attr.couiVerticalSeekBarProgressColor ,  R.attr.couiVerticalSeekBarProgressEnlargeScale ,  R.attr.couiVerticalSeekBarProgressFull ,  R.attr.couiVerticalSeekBarProgressPaddingVertical ,  R.attr.couiVerticalSeekBarProgressRadius ,  R.attr.couiVerticalSeekBarProgressRoundCornerWeight ,  R.attr.couiVerticalSeekBarProgressScaleRadius ,  R.attr.couiVerticalSeekBarProgressWidth ,  R.attr.couiVerticalSeekBarShowProgress ,  R.attr.couiVerticalSeekBarShowText ,  R.attr.couiVerticalSeekBarShowThumb ,  R.attr.couiVerticalSeekBarText ,  R.attr.couiVerticalSeekBarTextColor ,  R.attr.couiVerticalSeekBarTextMarginTop ,  R.attr.couiVerticalSeekBarThumbColor ,  R.attr.couiVerticalSeekBarThumbOutRadius};
        NumberPicker = new int[]{ R.attr.solidColor};
        // Two names, couiTimePicker at index 0 and isalarmtimepicker at index 1.
        TimePicker = new int[]{ R.attr.couiTimePicker ,  R.attr.isalarmtimepicker};
        // Ten literal IDs in ascending order, with no R.attr names.
        ViewDrawableStatesCompat = new int[]{ 16842908,  16842909,  16842910,  16842913,  16842919,  16843518,  16843547,  16843623,  16843624,  16843625};
    }


    /**
     * constructor
     */
    private R$styleable() {
    }}
