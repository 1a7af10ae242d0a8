// Stand-in for the NetEase IM SDK's UserInfoProvider (not served by any registry): a type only, nothing here asks it.
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
}
