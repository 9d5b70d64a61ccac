// Stand-in for SDKBox's activity (stubs/, see README): the Cocos activity, with no plug-ins.
package com.sdkbox.plugin;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SDKBoxActivity extends Cocos2dxActivity {
}
