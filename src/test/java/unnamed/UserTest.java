package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UserTest {

    /** Job 8: a user's timeline, friends and followers 30 a page both ways, profile, follow. */
    @Test
    public void userTimelineFriendsFollowersAndProfile() throws Exception {
        Emu.start();
        HomeTimelineScreen home = Emu.login("alice", "secret");
        Emu.page(home, 0);
        Emu.navigate(UserTimelineScreen.forUser("bob", home));
        UserTimelineScreen bob = Emu.await(UserTimelineScreen.class);
        Emu.page(bob, 0);
        assertTrue(Emu.messages(bob).stream().allMatch(m -> m.prefix.equals("bob")));

        Emu.command(Commands.friendsCommand);
        FriendsScreen friends = Emu.await(FriendsScreen.class);
        Emu.until(() -> friends.getItemCount() == 31);
        assertTrue(friends.getItem(30) instanceof TextItem && !(friends.getItem(30) instanceof UserLinkItem));
        while (friends.selectedItem < 30) {
            Emu.key(-2);
        }
        Emu.key(-5);
        Emu.until(() -> friends.getItemCount() == 5 && !(friends.getItem(0) instanceof UserLinkItem));
        Emu.key(-5);
        Emu.until(() -> friends.getItemCount() == 31 && friends.getItem(0) instanceof UserLinkItem);
        Emu.command(Commands.profileCommand);
        ProfileScreen profile = Emu.await(ProfileScreen.class);
        Emu.until(() -> profile.getItemCount() == 7);
        AvatarImage avatar = (AvatarImage) profile.model.getItem(0);
        Emu.until(() -> avatar.getWidth() == 32 + 8);
        assertTrue(Emu.text(profile), Emu.text(profile).contains("Location:"));
        Emu.command(Commands.followCommand);
        assertTrue(Emu.text(Emu.await(MessageAlert.class)).contains("is now your friend"));
        Emu.command(Commands2.RETURN);
        Emu.await(ProfileScreen.class);
        Emu.command(Commands.unfollowCommand);
        assertTrue(Emu.text(Emu.await(MessageAlert.class)).contains("no longer your friend"));

        Emu.navigate(bob);
        Emu.command(Commands.followersCommand);
        FollowersPage followers = Emu.await(FollowersPage.class);
        Emu.until(() -> followers.getItemCount() == 31);
        assertEquals("bob's followers", ((TextItem) followers.content).text);
    }
}
