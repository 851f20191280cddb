package com.heytap.store.platform.imagepicker.gallerypager

//视频免流提醒弹窗   1：已提醒 0：没有提醒
const val VIDEO_NETWORK_REMIND = "video_network_remind"
