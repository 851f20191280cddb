package com.platform.usercenter.log;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }
    }

    public static final class animator {
        private animator() {
        }
    }

    public static final class attr {
        private attr() {
        }
    }

    public static final class bool {
        private bool() {
        }
    }

    public static final class color {
        private color() {
        }
    }

    public static final class dimen {
        private dimen() {
        }
    }

    public static final class drawable {
        private drawable() {
        }
    }

    public static final class id {
        private id() {
        }
    }

    public static final class integer {
        private integer() {
        }
    }

    public static final class interpolator {
        private interpolator() {
        }
    }

    public static final class layout {
        private layout() {
        }
    }

    public static final class string {
        private string() {
        }
    }

    public static final class style {
        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ActionBar = {
                2130968690, 2130968698, 2130968699, 2130968963, 2130968964, 2130968965, 2130968966,
                2130968967, 2130968968, 2130969713, 2130969758, 2130969759, 2130969811, 2130969978, 2130969986,
                2130969992, 2130969993, 2130969998, 2130970024, 2130970103, 2130970245, 2130970397, 2130970477,
                2130970498, 2130970499, 2130970679, 2130970685, 2130970855, 2130970871,
        };
        public static final int[] ActionBarLayout = {
                16842931,
        };
        public static final int[] ActionMenuItemView = {
                16843071,
        };
        public static final int[] ActionMenuView = {
        };
        public static final int[] ActionMode = {
                2130968690, 2130968698, 2130968875, 2130969978, 2130970685, 2130970871,
        };
        public static final int[] ActivityChooserView = {
                2130969853, 2130970036,
        };
        public static final int[] AlertDialog = {
                16842994, 2130968785, 2130968788, 2130970230, 2130970231, 2130970392, 2130970608,
                2130970617,
        };
        public static final int[] AnimatedStateListDrawableCompat = {
                16843036, 16843156, 16843157, 16843158, 16843532, 16843533,
        };
        public static final int[] AnimatedStateListDrawableItem = {
                16842960, 16843161,
        };
        public static final int[] AnimatedStateListDrawableTransition = {
                16843161, 16843849, 16843850, 16843851,
        };
        public static final int[] AppCompatEmojiHelper = {
        };
        public static final int[] AppCompatImageView = {
                16843033, 2130970644, 2130970851, 2130970853,
        };
        public static final int[] AppCompatSeekBar = {
                16843074, 2130970845, 2130970846, 2130970847,
        };
        public static final int[] AppCompatTextHelper = {
                16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667,
        };
        public static final int[] AppCompatTextView = {
                16842804, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687,
                2130969786, 2130969788, 2130969789, 2130969791, 2130969793, 2130969794, 2130969795, 2130969796,
                2130969815, 2130969902, 2130969941, 2130969950, 2130970140, 2130970221, 2130970767, 2130970818,
        };
        public static final int[] AppCompatTheme = {
                16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
                2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592,
                2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
                2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
                2130968610, 2130968611, 2130968612, 2130968619, 2130968623, 2130968624, 2130968625, 2130968626,
                2130968681, 2130968746, 2130968774, 2130968776, 2130968777, 2130968778, 2130968780, 2130968789,
                2130968790, 2130968815, 2130968829, 2130968891, 2130968892, 2130968893, 2130968895, 2130968896,
                2130968897, 2130968898, 2130968923, 2130968925, 2130968946, 2130968981, 2130969746, 2130969751,
                2130969752, 2130969763, 2130969770, 2130969801, 2130969802, 2130969806, 2130969807, 2130969809,
                2130969992, 2130970021, 2130970225, 2130970226, 2130970227, 2130970228, 2130970232, 2130970233,
                2130970234, 2130970235, 2130970236, 2130970237, 2130970238, 2130970239, 2130970240, 2130970444,
                2130970448, 2130970449, 2130970476, 2130970478, 2130970507, 2130970510, 2130970511, 2130970512,
                2130970547, 2130970553, 2130970556, 2130970557, 2130970636, 2130970638, 2130970729, 2130970790,
                2130970792, 2130970793, 2130970794, 2130970796, 2130970797, 2130970798, 2130970799, 2130970805,
                2130970806, 2130970883, 2130970884, 2130970886, 2130970887, 2130970933, 2130970951, 2130970952,
                2130970953, 2130970955, 2130970956, 2130970957, 2130970958, 2130970959, 2130970960, 2130970961,
        };
        public static final int[] BackgroundStyle = {
                16843534, 2130970556,
        };
        public static final int[] ButtonBarLayout = {
                2130968630,
        };
        public static final int[] Capability = {
                2130970505, 2130970595,
        };
        public static final int[] CheckBoxPreference = {
                16843247, 16843248, 16843249, 2130969755, 2130970691, 2130970692,
        };
        public static final int[] CheckedTextView = {
                16843016, 2130968812, 2130968813, 2130968814,
        };
        public static final int[] ColorStateListItem = {
                16843173, 16843551, 16844359, 2130968631, 2130970127,
        };
        public static final int[] CompoundButton = {
                16843015, 2130968781, 2130968794, 2130968795,
        };
        public static final int[] CoordinatorLayout = {
                2130970126, 2130970667,
        };
        public static final int[] CoordinatorLayout_Layout = {
                16842931, 2130970148, 2130970149, 2130970150, 2130970195, 2130970205,
                2130970206,
        };
        public static final int[] DialogPreference = {
                16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130969747,
                2130969748, 2130969749, 2130969753, 2130970403, 2130970479,
        };
        public static final int[] DrawerArrowToggle = {
                2130968672, 2130968673, 2130968722, 2130968890, 2130969792, 2130969960,
                2130970635, 2130970829,
        };
        public static final int[] EditTextPreference = {
                2130970927,
        };
        public static final int[] FontFamily = {
                2130969942, 2130969943, 2130969944, 2130969945, 2130969946, 2130969947, 2130969948,
        };
        public static final int[] FontFamilyFont = {
                16844082, 16844083, 16844095, 16844143, 16844144, 2130969940, 2130969949,
                2130969950, 2130969951, 2130970918,
        };
        public static final int[] Fragment = {
                16842755, 16842960, 16842961,
        };
        public static final int[] FragmentContainerView = {
                16842755, 16842961,
        };
        public static final int[] GradientColor = {
                16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051,
        };
        public static final int[] GradientColorItem = {
                16843173, 16844052,
        };
        public static final int[] LinearLayoutCompat = {
                16842927, 16842948, 16843046, 16843047, 16843048, 2130969759, 2130969766,
                2130970334, 2130970601,
        };
        public static final int[] LinearLayoutCompat_Layout = {
                16842931, 16842996, 16842997, 16843137,
        };
        public static final int[] ListPopupWindow = {
                16843436, 16843437,
        };
        public static final int[] ListPreference = {
                16842930, 16843256, 2130969839, 2130969840, 2130970927,
        };
        public static final int[] MenuGroup = {
                16842766, 16842960, 16843156, 16843230, 16843231, 16843232,
        };
        public static final int[] MenuItem = {
                16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968616, 2130968632,
                2130968962, 2130970011, 2130970012, 2130970413, 2130970599, 2130970889,
        };
        public static final int[] MenuView = {
                16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130970493,
                2130970673,
        };
        public static final int[] MultiSelectListPreference = {
                16842930, 16843256, 2130969839, 2130969840,
        };
        public static final int[] PopupWindow = {
                16843126, 16843465, 2130970431,
        };
        public static final int[] PopupWindowBackgroundState = {
                2130970658,
        };
        public static final int[] Preference = {
                16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241,
                16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968627,
                2130968629, 2130969734, 2130969741, 2130969817, 2130969820, 2130969956, 2130969998, 2130970009,
                2130970084, 2130970123, 2130970143, 2130970423, 2130970464, 2130970555, 2130970596, 2130970619,
                2130970690, 2130970855, 2130970950,
        };
        public static final int[] PreferenceFragment = {
                16842994, 16843049, 16843050, 2130968628,
        };
        public static final int[] PreferenceFragmentCompat = {
                16842994, 16843049, 16843050, 2130968628,
        };
        public static final int[] PreferenceGroup = {
                16843239, 2130970037, 2130970424,
        };
        public static final int[] PreferenceImageView = {
                16843039, 16843040, 2130970323, 2130970333,
        };
        public static final int[] PreferenceTheme = {
                2130968810, 2130969750, 2130969803, 2130969808, 2130970480, 2130970481,
                2130970482, 2130970483, 2130970484, 2130970485, 2130970486, 2130970487, 2130970488, 2130970552,
                2130970727, 2130970728,
        };
        public static final int[] RecycleListView = {
                2130970433, 2130970441,
        };
        public static final int[] RecyclerView = {
                16842948, 16842987, 16842993, 2130969895, 2130969896, 2130969897, 2130969898,
                2130969899, 2130970147, 2130970524, 2130970633, 2130970645,
        };
        public static final int[] SearchView = {
                16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968660,
                2130968661, 2130968682, 2130968689, 2130968700, 2130968868, 2130968951, 2130969730, 2130969962,
                2130969975, 2130969985, 2130970016, 2130970143, 2130970503, 2130970504, 2130970544, 2130970545,
                2130970546, 2130970678, 2130970689, 2130970925, 2130970941,
        };
        public static final int[] SeekBarPreference = {
                16842994, 16843062, 2130968622, 2130970338, 2130970551, 2130970605,
                2130970922,
        };
        public static final int[] Spinner = {
                16842930, 16843126, 16843131, 16843362, 2130970477,
        };
        public static final int[] StateListDrawable = {
                16843036, 16843156, 16843157, 16843158, 16843532, 16843533,
        };
        public static final int[] StateListDrawableItem = {
                16843161,
        };
        public static final int[] SwitchCompat = {
                16843044, 16843045, 16843074, 2130970607, 2130970643, 2130970725, 2130970726,
                2130970730, 2130970839, 2130970840, 2130970841, 2130970898, 2130970908, 2130970909,
        };
        public static final int[] SwitchPreference = {
                16843247, 16843248, 16843249, 16843627, 16843628, 2130969755, 2130970691,
                2130970692, 2130970731, 2130970732,
        };
        public static final int[] SwitchPreferenceCompat = {
                16843247, 16843248, 16843249, 16843627, 16843628, 2130969755, 2130970691,
                2130970692, 2130970731, 2130970732,
        };
        public static final int[] TextAppearance = {
                16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969941, 2130969950, 2130970767, 2130970818,
        };
        public static final int[] Toolbar = {
                16842927, 16843072, 2130968783, 2130968877, 2130968878, 2130968963, 2130968964,
                2130968965, 2130968966, 2130968967, 2130968968, 2130970245, 2130970247, 2130970320, 2130970335,
                2130970394, 2130970395, 2130970477, 2130970679, 2130970683, 2130970684, 2130970855, 2130970860,
                2130970861, 2130970862, 2130970863, 2130970864, 2130970865, 2130970868, 2130970869,
        };
        public static final int[] View = {
                16842752, 16842970, 2130970435, 2130970439, 2130970823,
        };
        public static final int[] ViewBackgroundHelper = {
                16842964, 2130968700, 2130968701,
        };
        public static final int[] ViewStubCompat = {
                16842960, 16842994, 16842995,
        };

        private styleable() {
        }
    }
}
