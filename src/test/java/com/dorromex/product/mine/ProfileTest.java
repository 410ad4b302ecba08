/*
 * Tests the person info and nickname screens. The avatar test hands postAvatar the list a picture
 * picker would return. It then checks the backend's avatar URL, the stored object under its key,
 * the profile kept locally, and that a reload from the server keeps the URL. The nickname test
 * checks that a blank name is refused and that a new one reaches both the backend and LoginUtils.
 */
package com.dorromex.product.mine;

import static org.junit.Assert.*;

import com.dorromex.product.R;
import com.dorromex.product.ui.mine.personInfo.PersonInfoActivity;
import com.dorromex.product.ui.mine.personInfo.nickname.NickNameActivity;
import com.dorromex.product.utils.LoginUtils;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;

public class ProfileTest extends MineScreens {

    @Test
    public void changesAvatarThroughStorageAndItShowsAfterReload() throws Exception {
        PersonInfoActivity info = tap(openMine(), R.id.click_person_info, PersonInfoActivity.class);
        assertEquals(DEMO_MOBILE, text(info, R.id.tv_mobile));

        // What the picker hands back: one compressed picture on the device.
        File picture = new File(info.getCacheDir(), "head.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        // Both paths name the same file, so the upload finds it whichever path it reads.
        media.setCompressPath(picture.getPath());
        info.postAvatar(new ArrayList<>(Collections.singletonList(media)));

        waitFor(() -> backend.user(DEMO_MOBILE).avatar.contains("/mine/avatar/"));
        String url = backend.user(DEMO_MOBILE).avatar;
        // The key starts at the prefix's length before /mine/avatar/, so for a URL ending in
        // prefix/mine/avatar/a.png the key is prefix/mine/avatar/a.png.
        String key = url.substring(url.indexOf("/mine/avatar/") - "dorromex".length());
        assertTrue(backend.storedObjectKeys().contains(key));
        // Kept for the screen's next resume, before anything reloads the profile from the server.
        waitFor(() -> url.equals(LoginUtils.INSTANCE.getUserInfo().getAvatar()));

        info.finish();
        // info is finished and the main screen is paused and resumed, so the Mine tab becomes
        // active again.
        mainController.pause().resume();
        settle(); // the Mine tab reloads the profile from the server
        assertEquals(url, LoginUtils.INSTANCE.getUserInfo().getAvatar());
    }

    @Test
    public void changesNicknameAndRejectsAnEmptyOne() {
        PersonInfoActivity info = tap(openMine(), R.id.click_person_info, PersonInfoActivity.class);
        NickNameActivity nick = tap(info, R.id.click_nickname, NickNameActivity.class);
        assertEquals("张先生", text(nick, R.id.et_password));

        // A name made only of spaces counts as empty.
        type(nick, R.id.et_password, "   ");
        nick.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入昵称", toast());
        // Lets any request finish before the test checks that the backend name is unchanged.
        settle();
        assertTrue(!nick.isFinishing() && backend.user(DEMO_MOBILE).nickName.equals("张先生"));

        type(nick, R.id.et_password, "小张");
        nick.findViewById(R.id.tv_right).performClick();
        waitFor(nick::isFinishing);
        assertEquals("小张 小张", backend.user(DEMO_MOBILE).nickName + " " + LoginUtils.INSTANCE.getUserInfo().getNickName());
    }
}
