package com.raldavik.app.event;

public class RefreshAssessCenterEvent {
}
