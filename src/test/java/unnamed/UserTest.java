/*
 * Opens bob's timeline from alice's home, then his profile with unfollow and follow, then the
 * friends and followers lists. Those lists come 30 a page with a paging row. profile() opens the
 * shown user's profile and waits for its seven items and its avatar.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UserTest {

    /** A user's timeline, profile, follow and unfollow, friends, followers 30 a page both ways. */
    @Test
    public void userTimelineProfileFriendsAndFollowers() throws Exception {
        Emu.start();
        HomeTimelineScreen home = Emu.login("alice", "secret");
        Emu.page(home, 0);
        Emu.navigate(UserTimelineScreen.forUser("bob", home));
        UserTimelineScreen bob = Emu.await(UserTimelineScreen.class);
        Emu.page(bob, 0);
        assertTrue(Emu.messages(bob).stream().allMatch(m -> m.user.equals("bob")));

        String profile = profile();
        assertTrue(profile, profile.contains("Name:Bob Builder (bob)\nLocation:Leeds\n"));
        assertTrue(profile, profile.contains("Friends:34\nFollowers:37\n"));
        // Unfollow takes alice out of bob's followers (37 to 36), and follow brings the count back
        // to 37.
        Emu.command(Commands.unfollowCommand);
        assertTrue(Emu.text(Emu.await(MessageAlert.class)).contains("no longer your friend"));
        Emu.command(Commands.RETURN);
        Emu.await(ProfileScreen.class);
        Emu.command(Commands.RETURN);
        assertTrue(profile().contains("Followers:36\n"));
        Emu.command(Commands.followCommand);
        assertTrue(Emu.text(Emu.await(MessageAlert.class)).contains("is now your friend"));
        Emu.command(Commands.RETURN);
        Emu.await(ProfileScreen.class);
        Emu.command(Commands.RETURN);
        assertTrue(profile().contains("Followers:37\n"));
        Emu.command(Commands.RETURN);

        Emu.command(Commands.friendsCommand);
        FriendsScreen friends = Emu.await(FriendsScreen.class);
        // 31 rows are 30 of bob's 34 friends plus the paging row.
        Emu.until(() -> friends.getItemCount() == 31);
        Emu.command(Commands.RETURN);

        // bob has 37 followers and 34 friends: the second page tells them apart.
        Emu.command(Commands.followersCommand);
        FollowersPage followers = Emu.await(FollowersPage.class);
        Emu.until(() -> followers.getItemCount() == 31);
        // Row 30, after the 30 followers, is the plain text paging row and not a user link.
        assertTrue(followers.getItem(30) instanceof TextItem && !(followers.getItem(30) instanceof UserLinkItem));
        while (followers.selectedIndex < 30) {
            Emu.key(-2);
        }
        // Profile on the paging row does nothing, so the list stays shown.
        Emu.command(Commands.profileCommand);
        assertSame("the paging row has no profile", followers, Emu.screen());
        Emu.key(-5);
        // The second page has a paging row at the top and then the other 7 of 37 followers, 8
        // items, ending with user35. Friends would give 1 + 4 = 5 items.
        Emu.until(() -> followers.getItemCount() == 8 && !(followers.getItem(0) instanceof UserLinkItem));
        assertEquals("user35", ((UserLinkItem) followers.getItem(7)).screenName);
        Emu.key(-5);
        // Pressing the top paging row goes back to the first page of 31 rows.
        Emu.until(() -> followers.getItemCount() == 31 && followers.getItem(0) instanceof UserLinkItem);
    }

    /** Opens the shown user's profile and returns its text once filled, avatar drawn. */
    private static String profile() throws Exception {
        Emu.command(Commands.profileCommand);
        ProfileScreen profile = Emu.await(ProfileScreen.class);
        Emu.until(() -> profile.getItemCount() == 7);
        AvatarImage avatar = (AvatarImage) profile.model.getItem(0);
        // The avatar's width reaches 32 + 8 only once its image is drawn.
        Emu.until(() -> avatar.getWidth() == 32 + 8);
        return Emu.text(profile);
    }
}
