/*
 * Handles a click according to the kind given at construction. Kinds 12 to 14 act on media routes
 * through RouterCore's global router and then update the route rows of their dialog. Kind 22 edits
 * the track override map of a TrackSelectionView. Each branch casts target to the type its kind
 * needs, so a kind paired with the wrong target fails with a ClassCastException on the first
 * click, and any other kind does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckedTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;
import androidx.preference.Preference;
import com.google.android.material.internal.NavigationMenuItemView;
import java.util.Collections;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.caldalia.vkvideoapp.Application;
import org.caldalia.vkvideoapp.AuthActivity;
import org.caldalia.vkvideoapp.MainActivity;
import org.caldalia.vkvideoapp.PinLockActivity;
import org.caldalia.vkvideoapp.models.SourceModel;
import org.caldalia.vkvideoapp.video.models.VideoAlbumModel;
import org.caldalia.vkvideoapp.video.models.VideoModel;

/**
 * library-copy kinds of ClickDispatcher, moved out of the build; nothing in the program constructs them.
 * Kinds 12 to 14 are mediarouter dialog internals (volume mute, transfer, group member toggle) and
 * kind 22 is media3 TrackSelectionView's private click handling; the case bodies are kept unchanged.
 */
public final class ClickDispatcherLibraryKinds {
    /**
     * Selects the branch in onClick; the handled values are 12, 13, 14 and 22.
     */
    public final int kind;
    /**
     * Cast per kind: to a row holder of type e for 12, RouteItemHolder for 13, a row holder of
     * type g for 14, and TrackSelectionView for 22.
     */
    public final Object target;

    public ClickDispatcherLibraryKinds(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The clicked view matters only to kind 12 (its activated state) and kind 22 (its identity,
     * tag and checked state); kinds 13 and 14 ignore it.
     */
    public final void onClick(View view) {
        switch (kind) {
            case 12: {
                androidx.mediarouter.app.e routeHeader = (androidx.mediarouter.app.e) target;
                RouteControlDialog dialog = routeHeader.o;
                // A message 2 still pending from an earlier click is removed, so only the one
                // queued at the end of this branch stays.
                if (dialog.volumeChangingRoute != null) {
                    dialog.handler.removeMessages(2);
                }
                dialog.volumeChangingRoute = routeHeader.l;

                // An activated view gives a new volume of 0. Otherwise the value stored in
                // unmutedVolumes for the route is restored, but never below 1: a stored 0 or a
                // missing entry both give 1, and a stored 7 gives 7.
                boolean grouping = !view.isActivated();
                int newVolume;
                if (grouping) {
                    newVolume = 0;
                } else {
                    Integer volume = (Integer) dialog.unmutedVolumes.get(routeHeader.l.uniqueId);
                    if (volume == null) newVolume = 1;
                    else newVolume = Math.max(1, volume);
                }

                // The row, its progress bar and the route itself all get the same value, and
                // message 2 is queued for 500 ms later.
                routeHeader.h(grouping);
                routeHeader.n.setProgress(newVolume);
                routeHeader.l.requestSetVolume(newVolume);
                dialog.handler.sendEmptyMessageDelayed(2, 500L);
                break;
            }
            case 13: {
                RouteItemHolder viewHolder = (RouteItemHolder) target;
                RouterCore mediaRouter = viewHolder.owner.parentDialog.router;
                RouteEntry castDevice = viewHolder.castDevice;
                // getClass() here only forces a NullPointerException when the router is null.
                mediaRouter.getClass();
                if (castDevice == null) {
                    throw new NullPointerException("route must not be null");
                }
                // With no active route nothing is transferred, but the row still switches to its
                // progress view below.
                RouterCore.checkCallingThread();
                GlobalRouter globalRouter = RouterCore.getGlobalRouter();
                ActiveRoute sessionInfo = globalRouter.selection.getActiveRoute();
                if (sessionInfo != null) {
                    // Only the single tapped route is checked; it contributes its descriptorId
                    // when its descriptor state in the active route is marked transferable, so
                    // routeIds ends with zero or one entry.
                    List<RouteEntry> routesList = Collections.singletonList(castDevice);
                    List<String> routeIds = new ArrayList<>();
                    for (RouteEntry route : routesList) {
                        RouteDescriptorState userInfo = (RouteDescriptorState) sessionInfo.descriptors.get(route.uniqueId);
                        if (userInfo != null && userInfo.transferable) {
                            routeIds.add(route.descriptorId);
                        }
                    }
                    if (!routeIds.isEmpty()) {
                        // A dynamic group transfers through the selected controller, which must be
                        // a GroupRouteController or an IllegalStateException is thrown; a plain
                        // group route only refreshes the selection.
                        if (sessionInfo.isDynamicGroup()) {
                            RouteController controller = globalRouter.selectedController;
                            if (controller instanceof GroupRouteController) {
                                GroupRouteController dynamicController = (GroupRouteController) controller;
                                dynamicController.transferTo(routeIds);
                            } else {
                                throw new IllegalStateException("There is no currently selected dynamic group route.");
                            }
                        } else if (sessionInfo.isGroupRoute()) {
                            globalRouter.refreshSelection();
                        }
                    }
                }
                // Visibility 4 is INVISIBLE, so the action view keeps its layout space while the
                // progress view shows.
                viewHolder.actionView.setVisibility(4);
                viewHolder.progressView.setVisibility(View.VISIBLE);
                break;
            }
            case 14: {
                androidx.mediarouter.app.g variableRouteHeader = (androidx.mediarouter.app.g) target;
                // grouping is the negation of i(l): true makes this click add the route l, false
                // makes it remove it. wasDynamicGroup is read before any change is made.
                boolean grouping = !variableRouteHeader.i(variableRouteHeader.l);
                boolean wasDynamicGroup = variableRouteHeader.l.isGroup();
                RouteAdapter dialog = variableRouteHeader.y;
                if (grouping) {
                    RouterCore mediaRouter = dialog.parentDialog.router;
                    RouteEntry routeToGroup = variableRouteHeader.l;
                    mediaRouter.getClass();
                    if (routeToGroup == null) {
                        throw new NullPointerException("route must not be null");
                    }
                    RouterCore.checkCallingThread();
                    GlobalRouter globalRouter = RouterCore.getGlobalRouter();
                    ActiveRoute sessionInfo = globalRouter.selection.getActiveRoute();
                    if (sessionInfo != null) {
                        // Adding is skipped when canAddMember rejects the route or it is already a
                        // member, so repeated clicks never add it twice.
                        if (!sessionInfo.canAddMember(routeToGroup)) {
                            // the route cannot join this group
                        } else if (Collections.unmodifiableList(sessionInfo.memberRoutes).contains(routeToGroup)) {
                            // already a member
                        } else {
                            if (sessionInfo.isDynamicGroup()) {
                                RouteController controller = globalRouter.selectedController;
                                if (controller instanceof GroupRouteController) {
                                    GroupRouteController dynamicController = (GroupRouteController) controller;
                                    dynamicController.addMember(routeToGroup.descriptorId);
                                } else {
                                    throw new IllegalStateException("There is no currently selected dynamic group route.");
                                }
                            } else if (sessionInfo.isGroupRoute()) {
                                globalRouter.refreshSelection();
                            }
                        }
                    }
                } else {
                    RouterCore mediaRouter = dialog.parentDialog.router;
                    RouteEntry routeToUngroup = variableRouteHeader.l;
                    mediaRouter.getClass();
                    if (routeToUngroup == null) {
                        throw new NullPointerException("route must not be null");
                    }
                    RouterCore.checkCallingThread();
                    GlobalRouter globalRouter = RouterCore.getGlobalRouter();
                    ActiveRoute sessionInfo = globalRouter.selection.getActiveRoute();
                    if (sessionInfo == null) {
                        // nothing is selected
                    } else {
                        RouteDescriptorState userInfo = (RouteDescriptorState) sessionInfo.descriptors.get(routeToUngroup.uniqueId);
                        // Removal needs a descriptor state marked unselectable, current membership
                        // and at least two members, so the last member always stays.
                        if (userInfo == null || !userInfo.unselectable) {
                            // the route cannot be removed
                        } else if (!Collections.unmodifiableList(sessionInfo.memberRoutes).contains(routeToUngroup)) {
                            // not a member
                        } else if (Collections.unmodifiableList(sessionInfo.memberRoutes).size() <= 1) {
                            // the last member stays in the group
                        } else if (sessionInfo.isDynamicGroup()) {
                            RouteController controller = globalRouter.selectedController;
                            if (controller instanceof GroupRouteController) {
                                GroupRouteController dynamicController = (GroupRouteController) controller;
                                dynamicController.removeMember(routeToUngroup.descriptorId);
                            } else {
                                throw new IllegalStateException("There is no currently selected dynamic group route.");
                            }
                        } else if (sessionInfo.isGroupRoute()) {
                            globalRouter.refreshSelection();
                        }
                    }
                }
                // When the tapped route is itself a group, each of its members whose membership
                // differs from grouping also gets l(grouping, true) on its own row, if that row is
                // of type g.
                variableRouteHeader.l(grouping, !wasDynamicGroup);
                if (wasDynamicGroup) {
                    List<RouteEntry> sessionGroups = Collections.unmodifiableList(dialog.parentDialog.selectedRoute.memberRoutes);
                    List<RouteEntry> groupMembers = Collections.unmodifiableList(variableRouteHeader.l.memberRoutes);
                    for (RouteEntry route : groupMembers) {
                        if (sessionGroups.contains(route) != grouping) {
                            androidx.mediarouter.app.e holder = (androidx.mediarouter.app.e) dialog.parentDialog.volumeHolders.get(route.uniqueId);
                            if (holder instanceof androidx.mediarouter.app.g) {
                                androidx.mediarouter.app.g headerHolder = (androidx.mediarouter.app.g) holder;
                                headerHolder.l(grouping, true);
                            }
                        }
                    }
                }
                RouteControlDialog dialog1 = dialog.parentDialog;
                RouteEntry grouped = variableRouteHeader.l;
                List<RouteEntry> sessionGroups = Collections.unmodifiableList(dialog1.selectedRoute.memberRoutes);
                // expectedDeviceCount predicts the member count after the click, starting from the
                // current count but at least 1. With 2 members, adding a single route gives 3 and
                // removing one gives 1. A group route instead counts one step for each of its
                // members whose membership differs from grouping.
                int expectedDeviceCount = Math.max(1, sessionGroups.size());
                boolean groupingRecursive = grouped.isGroup();
                if (groupingRecursive) {
                    List<RouteEntry> members = Collections.unmodifiableList(grouped.memberRoutes);
                    for (RouteEntry member : members) {
                        if (sessionGroups.contains(member) != grouping) {
                            if (grouping) {
                                ++expectedDeviceCount;
                            } else {
                                --expectedDeviceCount;
                            }
                        }
                    }
                } else {
                    if (grouping) {
                        ++expectedDeviceCount;
                    } else {
                        --expectedDeviceCount;
                    }
                }
                // The header at adapter position 0 is animated only when the prediction crosses
                // the two-member threshold. Going from 2 members to 1 animates it to top padding
                // 0, and going from 1 to 2 animates it to q. Both flags are false when
                // groupHeaderEnabled is off, so nothing animates.
                boolean showGroupHeader = dialog1.groupHeaderEnabled && Collections.unmodifiableList(dialog1.selectedRoute.memberRoutes).size() > 1;
                boolean showGroupHeaderNew = dialog1.groupHeaderEnabled && expectedDeviceCount >= 2;
                if (showGroupHeader != showGroupHeaderNew) {
                    androidx.recyclerview.widget.RecyclerView.ViewHolder groupHeader = dialog1.recyclerView.findViewHolderForAdapterPosition(0);
                    if (groupHeader instanceof androidx.mediarouter.app.f) {
                        androidx.mediarouter.app.f groupHeaderHolder = (androidx.mediarouter.app.f) groupHeader;
                        int topPadding = 0;
                        if (showGroupHeaderNew) {
                            topPadding = groupHeaderHolder.q;
                        }
                        dialog.animateItemHeight(groupHeaderHolder.itemView, topPadding);
                    }
                }
                break;
            }
            case 22: {
                TrackSelectionView selectionView = (TrackSelectionView) target;
                HashMap<TrackGroupInfo, TrackOverride> overridesMap = selectionView.h;
                // Clicks on d or on e clear every override and set m to true or false. Any other
                // view is a track row whose tag must be a TrackItem, and getClass() throws on a
                // null tag.
                if (view == selectionView.d) {
                    selectionView.m = true;
                    overridesMap.clear();
                } else if (view == selectionView.e) {
                    selectionView.m = false;
                    overridesMap.clear();
                } else {
                    selectionView.m = false;
                    Object tag = view.getTag();
                    tag.getClass();
                    TrackItem selection = (TrackItem) tag;
                    TrackGroupInfo trackGroup = selection.group.mediaTrackGroup;
                    int trackIndex = selection.trackIndex;
                    TrackOverride override = overridesMap.get(trackGroup);
                    TrackOverride trackOverride;
                    // With no override for the tapped group, a single-track override is put. When
                    // j is false and other groups already have overrides, those are cleared first,
                    // so only this group stays overridden.
                    if (override == null) {
                        if (selectionView.j || overridesMap.isEmpty()) {
                            TrackOverride newOverride = new TrackOverride(trackGroup, ImmutableList2.of(trackIndex));
                            overridesMap.put(trackGroup, newOverride);
                        } else {
                            overridesMap.clear();
                            TrackOverride newOverride = new TrackOverride(trackGroup, ImmutableList2.of(trackIndex));
                            overridesMap.put(trackGroup, newOverride);
                        }
                    } else {
                        // The track list is copied, so each change builds a new TrackOverride
                        // instead of editing the old one.
                        ArrayList<Integer> overrideTracks = new ArrayList<>(override.trackIndices);
                        boolean isCurrentlySelected = ((CheckedTextView) view).isChecked();
                        boolean isTrackSelectionEligible = selection.group.adaptiveSupported;
                        // A checked track is removed only when adaptive selection is allowed (i
                        // set and the group supports it), or when j is set and g has more than one
                        // entry. Removing its last track drops the group's override. A checked
                        // track that is not eligible is left as it is.
                        boolean isAdaptiveAllowed = selectionView.i && isTrackSelectionEligible;
                        boolean isEligibleForOverride = isAdaptiveAllowed;
                        if (selectionView.j && selectionView.g.size() > 1) {
                            isEligibleForOverride = true;
                        }
                        if (isCurrentlySelected && isEligibleForOverride) {
                            overrideTracks.remove(Integer.valueOf(trackIndex));
                            if (overrideTracks.isEmpty()) {
                                overridesMap.remove(trackGroup);
                            } else {
                                overridesMap.put(trackGroup, new TrackOverride(trackGroup, overrideTracks));
                            }
                        } else if (!isCurrentlySelected) {
                            // An unchecked track is appended when adaptive selection is allowed:
                            // override [0] plus a tap on track 2 gives [0, 2]. Otherwise the
                            // override is replaced by that track alone.
                            if (isAdaptiveAllowed) {
                                overrideTracks.add(trackIndex);
                                overridesMap.put(trackGroup, new TrackOverride(trackGroup, overrideTracks));
                            } else {
                                trackOverride = new TrackOverride(trackGroup, ImmutableList2.of(trackIndex));
                                overridesMap.put(trackGroup, trackOverride);
                            }
                        }
                    }
                }
                // a() runs after every kind 22 click, including the clears from d and e.
                selectionView.a();
                break;
            }
        }
    }
}
