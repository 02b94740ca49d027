/*
 * Represents one typed anchor of a ConstraintWidget and its link to an anchor of another widget.
 * connect stores the target here and adds this anchor to the target's dependents set, and reset
 * removes it from that set again, so the link is recorded on both ends. isValidConnection decides
 * from the two types, and from guideline or baseline support of the owners, which pairs may link.
 * getEffectiveMargin picks the margin in force from the owners' visibility, while a margin
 * resolved through setMargin is kept apart from the connection offset.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ConstraintAnchor {
    public ConstraintAnchor target;
    public final int type;
    /**
     * Anchors connected to this one; created on their first connect and set back to null once
     * reset empties it.
     */
    public HashSet<ConstraintAnchor> dependents = null;
    public boolean resolved;
    /**
     * Margin used when the target's owner is gone; Integer.MIN_VALUE means none was given.
     */
    public int resolvedOffset = Integer.MIN_VALUE;
    public int margin;
    public final ConstraintWidget owner;
    public int offset = 0;
    public SolverVariable solverVariable;

    public ConstraintAnchor(ConstraintWidget cw, int t) {
      owner = cw;
      type = t;
    }

    public final void connectTo(ConstraintAnchor toAnchor, int margin) {
      connect(toAnchor, margin, Integer.MIN_VALUE, false);
    }

    /**
     * A null target clears the link and counts as success. Otherwise an invalid pair returns false
     * without changes, unless forceConnection skips the check. connectTo passes Integer.MIN_VALUE,
     * so no gone margin is set.
     */
    public final boolean connect(ConstraintAnchor toAnchor, int margin, int goneMargin, boolean forceConnection) {
      if (toAnchor == null) {
        this.reset();
        return true;
      }
      if (!forceConnection && !isValidConnection(toAnchor)) {
        return false;
      }
      target = toAnchor;
      if (target.dependents == null) target.dependents = new HashSet<ConstraintAnchor>();
      HashSet<ConstraintAnchor> dependents = target.dependents;
      if (dependents != null) {
        dependents.add(this);
      }
      this.offset = margin;
      this.resolvedOffset = goneMargin;
      return true;
    }

    public final void updateDependents(int orientation, SolverSystem system, ArrayList widgets) {
      HashSet<ConstraintAnchor> dependents = this.dependents;
      if (dependents != null) {
        Iterator<ConstraintAnchor> iterator = dependents.iterator();
        while (iterator.hasNext()) {
          ConstraintAnchor constraintAnchor = iterator.next();
          Preconditions.collectDependents(constraintAnchor.owner, orientation, widgets, system);
        }
      }
    }

    /**
     * Stays 0 until setMargin has marked the margin resolved.
     */
    public final int getMargin() {
      if (resolved) {
        return margin;
      }
      return 0;
    }

    /**
     * With offset 16 and gone margin 4, this returns 0 when this owner is gone, 4 when only the
     * target's owner is gone, and 16 otherwise.
     */
    public final int getEffectiveMargin() {
      // 8 is the gone visibility
      if (owner.visibility == 8) {
        return 0;
      }
      if (resolvedOffset != Integer.MIN_VALUE && target != null && target.owner.visibility == 8) {
        return resolvedOffset;
      }
      return offset;
    }

    public final ConstraintAnchor getTargetAnchor() {
      // Maps the ordinal of this anchor's type to one of the owner's four side anchors; the other
      // known ordinals have none, and unknown ones throw AssertionError.
      switch (JsonBuilder.ordinalOf(this.type)) {
        case 1:
          return owner.rightAnchor;
        case 2:
          return owner.bottomAnchor;
        case 3:
          return owner.leftAnchor;
        case 4:
          return owner.topAnchor;
        case 0:
        case 5:
        case 6:
        case 7:
        case 8:
          return null;
        default:
          throw new AssertionError(JsonBuilder.nameOf(type));
      }
    }

    /**
     * True when any dependent's side anchor, as mapped by getTargetAnchor, is itself connected.
     */
    public final boolean hasResolvedDependent() {
      HashSet<ConstraintAnchor> dependents = this.dependents;
      if (dependents == null) {
        return false;
      }
      Iterator<ConstraintAnchor> dependentIterator = dependents.iterator();
      while (dependentIterator.hasNext()) {
        if (dependentIterator.next().getTargetAnchor().isConnected()) {
          return true;
        }
      }
      return false;
    }

    public final boolean isConnected() {
      return target != null;
    }

    public final boolean isValidConnection(ConstraintAnchor toAnchor) {
      if (toAnchor == null) {
        return false;
      }
      ConstraintWidget toOwner = toAnchor.owner;
      int toAnchorType = toAnchor.type;
      // Pairs of the same type are always allowed, except type 6, which needs both owners to
      // report a baseline.
      if (toAnchorType == type) {
        if (type == 6) {
          return toOwner.hasBaseline && owner.hasBaseline;
        }
        return true;
      }
      switch (JsonBuilder.ordinalOf(type)) {
        case 1:
        case 3:
          boolean x = toAnchorType == 2 || toAnchorType == 4;
          // A guideline owner allows one extra target type on each axis: 8 in this branch, 9 in
          // the next.
          if (toOwner instanceof GuidelineWidget) {
            return x || toAnchorType == 8;
          } else {
            return x;
          }
        case 2:
        case 4:
          boolean y = toAnchorType == 3 || toAnchorType == 5;
          if (toOwner instanceof GuidelineWidget) {
            return y || toAnchorType == 9;
          } else {
            return y;
          }
        case 5:
          return !(toAnchorType == 2 || toAnchorType == 4);
        case 6:
          return !(toAnchorType == 6 || toAnchorType == 8 || toAnchorType == 9);
        case 0:
        case 7:
        case 8:
          return false;
      }
      throw new AssertionError(JsonBuilder.nameOf(type));
    }

    /**
     * Detaches this anchor from the target's dependents, dropping the target's set when it becomes
     * empty, then restores every field to its constructor value, including this anchor's own
     * dependents set.
     */
    public final void reset() {
      HashSet<ConstraintAnchor> dependents;
      if (target != null && (dependents = target.dependents) != null) {
        dependents.remove(this);
        if (target.dependents.size() == 0) {
          target.dependents = null;
        }
      }
      this.dependents = null;
      target = null;
      offset = 0;
      resolvedOffset = Integer.MIN_VALUE;
      resolved = false;
      margin = 0;
    }

    /**
     * Creates the solver variable once and resets it on later calls, so the same object is reused
     * across solves.
     */
    public final void ensureSolverVariable() {
      SolverVariable variable = solverVariable;
      if (variable == null) {
        solverVariable = new SolverVariable(1);
      } else {
        variable.reset();
      }
    }

    public final void setMargin(int margin) {
      this.margin = margin;
      resolved = true;
    }

    @Override
    public final String toString() {
      return owner.debugName + ":" + JsonBuilder.nameOf(type);
    }
  }
