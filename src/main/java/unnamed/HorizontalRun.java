/*
 * Resolves a constraint widget's horizontal placement as three DependencyNodes inherited from
 * WidgetRun: start, end and dimension (the width). update() runs first: it reads the widget's
 * horizontal dimension behaviour into orientation, resolves fixed widths, and wires start, end and
 * dimension to the parent, to anchor targets or to the vertical run. apply() then turns inputs
 * that are stable or resolved into resolved values, including widths tied through a dimension
 * ratio to the vertical run. applyResolvedPosition() copies the resolved start into widget.x, and
 * computeInsetRatio writes into a static scratch array that every instance shares.
 */
package unnamed;

public final class HorizontalRun extends WidgetRun {

    /**
     * Scratch output of computeInsetRatio: index 0 receives a width and index 1 a height. Being
     * static, it is shared by every instance and overwritten by each call, so it must be read
     * right after the call that fills it.
     */
    public static final int[] dimensions = new int[2];

    public HorizontalRun(ConstraintWidget widget) {
        super(widget);
    }

    /**
     * Fits a ratio-constrained box into the span left..right by top..bottom and writes its width
     * and height into dimensions, rounding each derived side by adding 0.5 before truncating. Side
     * 1 keeps the full width and derives height as width*ratio, side 0 keeps the full height and
     * derives width as height*ratio, and side -1 tries both. Any other side value leaves the array
     * untouched.
     */
    public static void computeInsetRatio(int[] dimensions, int left, int right, int top, int bottom, float ratio,
                                         int side) {
        int w = right - left;
        int h = bottom - top;
        switch (side) {
            case 1:
                dimensions[0] = w;
                dimensions[1] = (int) (w * ratio + 0.5f);
                break;
            case 0:
                dimensions[0] = (int) (h * ratio + 0.5f);
                dimensions[1] = h;
                break;
            // Tries the width derived from the full height first, then the height derived from the
            // full width. A 100x50 span with ratio 2 gives width 100 <= 100, so [100, 50]; ratio 3
            // gives width 150 > 100, then height round(100/3) = 33 <= 50, so [100, 33]. If neither
            // fits, the array keeps its previous contents.
            case -1:
                int candidateHorizontal = (int) (h * ratio + 0.5f);
                int candidateVertical = (int) (w / ratio + 0.5f);
                if (candidateHorizontal <= w) {
                    dimensions[0] = candidateHorizontal;
                    dimensions[1] = h;
                } else if (candidateVertical <= h) {
                    dimensions[0] = w;
                    dimensions[1] = candidateVertical;
                }
                break;
        }
    }

    /**
     * Discards all resolution state, including the run group and the dimension node's contents.
     */
    @Override
    public void clear() {
        runGroup = null;
        start.clear();
        end.clear();
        dimension.clear();
        resolved = false;
    }

    /**
     * Unlike clear(), keeps runGroup and leaves the dimension node's contents in place, only
     * marking it unresolved; start and end are cleared and then flagged unresolved explicitly.
     */
    public void reset() {
        resolved = false;
        start.clear();
        start.resolved = false;
        end.clear();
        end.resolved = false;
        dimension.resolved = false;
    }

    /**
     * The run counts as dependency-free unless orientation is 3 with a nonzero
     * horizontalMatchMode; apply() derives such widths from a ratio (mode 3) or from a parent
     * percentage (mode 2).
     */
    @Override
    public boolean isDependencyFree() {
        return orientation != 3
                || (widget.horizontalMatchMode == 0);
    }

    /**
     * Resolves whatever the current node states allow and returns early otherwise. A state kind of
     * 3 hands the left and right anchors to applyAnchors. Otherwise an unresolved width under
     * behaviour 3 is derived first, and then start and end are positioned once both are stable.
     */
    @Override
    public void apply(Measurer ms) {
        if (JsonBuilder.getStateKind(state) == 3) {
            ConstraintAnchor left = widget.leftAnchor;
            ConstraintAnchor right = widget.rightAnchor;
            applyAnchors(left, right, 0);
            return;
        }

        // Width derivation runs only while the width is unresolved under behaviour 3; the
        // positioning block further down runs in every case that gets past this one.
        if (!dimension.resolved && orientation == 3) {
            switch (widget.horizontalMatchMode) {
                case 3:
                    switch (widget.verticalMatchMode) {
                        case 0:
                        case 3: {
                            // The width is derived from the ratio and whichever anchors are connected.
                            WidgetRun verticalRun = widget.verticalRun;
                            DependencyNode verticalStart = verticalRun.start;
                            DependencyNode verticalEnd = verticalRun.end;
                            boolean hasLeft = widget.leftAnchor.target != null;
                            boolean hasTop = widget.topAnchor.target != null;
                            boolean hasRight = widget.rightAnchor.target != null;
                            boolean hasBottom = widget.bottomAnchor.target != null;
                            int ratioSide = widget.dimensionRatioSide;
                            // With all four anchors connected, the box is fitted into whichever
                            // spans are known: resolved vertical values with horizontal targets,
                            // resolved horizontal values with vertical targets, or all four anchor
                            // targets. Offsets shrink each span inward: start and top add their
                            // offset, and end and bottom subtract it.
                            if (hasLeft && hasTop && hasRight && hasBottom) {
                                float ratio = widget.dimensionRatio;
                                // This branch always returns, even when the horizontal ends are
                                // not yet stable and nothing gets resolved.
                                if (verticalStart.resolved && verticalEnd.resolved) {
                                    if (start.stable && end.stable) {
                                        computeInsetRatio(dimensions,
                                                start.targets.get(0).value + start.offset,
                                                end.targets.get(0).value - end.offset,
                                                verticalStart.value + verticalStart.offset,
                                                verticalEnd.value - verticalEnd.offset, ratio, ratioSide);
                                        dimension.resolve(dimensions[0]);
                                        widget.verticalRun.dimension.resolve(dimensions[1]);
                                    }
                                    return;
                                }
                                // Uses the already resolved horizontal values. With both vertical
                                // ends stable it resolves both dimensions and does not return, so
                                // the block below may resolve them again from the anchor targets.
                                if (start.resolved && end.resolved) {
                                    if (!verticalStart.stable || !verticalEnd.stable) {
                                        return;
                                    }
                                    computeInsetRatio(dimensions,
                                            start.value + start.offset,
                                            end.value - end.offset,
                                            verticalStart.targets.get(0).value + verticalStart.offset,
                                            verticalEnd.targets.get(0).value - verticalEnd.offset, ratio, ratioSide);
                                    dimension.resolve(dimensions[0]);
                                    widget.verticalRun.dimension.resolve(dimensions[1]);
                                }
                                // Needs all four ends stable before reading the first target of
                                // each.
                                if (!start.stable || !end.stable || !verticalStart.stable || !verticalEnd.stable) {
                                    return;
                                }
                                computeInsetRatio(dimensions,
                                        start.targets.get(0).value + start.offset,
                                        end.targets.get(0).value - end.offset,
                                        verticalStart.targets.get(0).value + verticalStart.offset,
                                        verticalEnd.targets.get(0).value - verticalEnd.offset, ratio, ratioSide);
                                dimension.resolve(dimensions[0]);
                                widget.verticalRun.dimension.resolve(dimensions[1]);
                            } else if (hasLeft && hasRight) {
                                if (!start.stable || !end.stable) {
                                    return;
                                }
                                float ratio = widget.dimensionRatio;
                                int startPos = start.targets.get(0).value + start.offset;
                                int endPos = end.targets.get(0).value - end.offset;
                                // Ratio sides -1 and 0 derive the height as width*ratio. If
                                // limitDimension changes that height, the width is re-derived from
                                // the limited height: a 200 span that limitDimension leaves
                                // unchanged gives height 100 with ratio 0.5, and if that height is
                                // limited to 80 the width becomes round(80/0.5) = 160.
                                if (ratioSide == -1 || ratioSide == 0) {
                                    int width = limitDimension(endPos - startPos, 0);
                                    int height = (int) (width * ratio + 0.5f);
                                    int limitedHeight = limitDimension(height, 1);
                                    dimension.resolve(height != limitedHeight ? (int) (limitedHeight / ratio + 0.5f) : width);
                                    widget.verticalRun.dimension.resolve(limitedHeight);
                                } else if (ratioSide == 1) {
                                    // Side 1 inverts the ratio: height = width/ratio, and a
                                    // limited height maps back to the width through height*ratio.
                                    int width = limitDimension(endPos - startPos, 0);
                                    int height = (int) (width / ratio + 0.5f);
                                    int limitedHeight = limitDimension(height, 1);
                                    dimension.resolve(height != limitedHeight ? (int) (limitedHeight * ratio + 0.5f) : width);
                                    widget.verticalRun.dimension.resolve(limitedHeight);
                                }
                            } else if (hasTop && hasBottom) {
                                // Only the vertical span is known here, so the height comes from
                                // it and the width is derived from the height.
                                if (!verticalStart.stable || !verticalEnd.stable) {
                                    return;
                                }
                                float ratio = widget.dimensionRatio;
                                int startPos = verticalStart.targets.get(0).value + verticalStart.offset;
                                int endPos = verticalEnd.targets.get(0).value - verticalEnd.offset;
                                // Side 0 gives width = height*ratio, and if limitDimension changes
                                // the width, the height is re-derived as limitedWidth/ratio.
                                // Height 100 with ratio 2 gives width 200; a width limited to 150
                                // then yields height 75.
                                if (ratioSide == 0) {
                                    int height = limitDimension(endPos - startPos, 1);
                                    int width = (int) (height * ratio + 0.5f);
                                    int limitedWidth = limitDimension(width, 0);
                                    int resolvedHeight = width != limitedWidth ? (int) (limitedWidth / ratio + 0.5f) : height;
                                    dimension.resolve(limitedWidth);
                                    widget.verticalRun.dimension.resolve(resolvedHeight);
                                } else if (ratioSide == -1 || ratioSide == 1) {
                                    // Sides -1 and 1 divide instead: width = height/ratio, and a
                                    // limited width maps back to the height through width*ratio.
                                    int height = limitDimension(endPos - startPos, 1);
                                    int width = (int) (height / ratio + 0.5f);
                                    int limitedWidth = limitDimension(width, 0);
                                    int resolvedHeight = width != limitedWidth ? (int) (limitedWidth * ratio + 0.5f) : height;
                                    dimension.resolve(limitedWidth);
                                    widget.verticalRun.dimension.resolve(resolvedHeight);
                                }
                            }
                            break;
                        }
                        default: {
                            // The width follows the vertical dimension through the ratio.
                            int value = 0;
                            // Uses the vertical run's current dimension value. Side 1 divides it
                            // by the ratio, sides -1 and 0 multiply it, and any other side
                            // resolves the width to 0.
                            switch (widget.dimensionRatioSide) {
                                case 1:
                                    value = (int) (widget.verticalRun.dimension.value / widget.dimensionRatio + 0.5f);
                                    break;
                                case -1:
                                case 0:
                                    value = (int) (widget.verticalRun.dimension.value * widget.dimensionRatio + 0.5f);
                                    break;
                            }
                            dimension.resolve(value);
                            break;
                        }
                    }
                    break;
                // Percentage width: once the parent's horizontal dimension is resolved, the width
                // is that value times horizontalBiasPercent, rounded, so parent 400 with 0.25
                // gives 100. With no parent, or no resolved parent width, nothing is resolved.
                case 2: {
                    ConstraintWidget parent = widget.parent;
                    if (parent != null) {
                        DependencyNode target = parent.horizontalRun.dimension;
                        if (target.resolved) {
                            float bias = widget.horizontalBiasPercent;
                            int totalSpace = (int) (target.value * bias + 0.5f);
                            dimension.resolve(totalSpace);
                        }
                    }
                    break;
                }
            }
        }
        // Positioning needs both ends stable, and is skipped once start, end and dimension are all
        // resolved.
        if (start.stable && end.stable
                && (!start.resolved || !end.resolved || !dimension.resolved)) {
            if (!dimension.resolved && orientation == 3) {
                // Behaviour 3 with match mode 0 outside a horizontal chain fills the space between
                // the targets. Start target 10 with offset 8 and end target 300 with offset -8
                // give start 18, end 292 and width 274. The end offset is added here because
                // update() stores right margins negated.
                if (widget.horizontalMatchMode == 0 && !widget.isInHorizontalChain()) {
                    DependencyNode startTarget = start.targets.get(0);
                    DependencyNode endTarget = end.targets.get(0);
                    int startPos = startTarget.value + start.offset;
                    int endPos = endTarget.value + end.offset;
                    start.resolve(startPos);
                    end.resolve(endPos);
                    dimension.resolve(endPos - startPos);
                    return;
                }
            }
            // With fillMode 1 the width is the target span capped by dimension.maxValue, raised to
            // minWidth and, when maxWidth is positive, capped by maxWidth. A span of 300 with
            // maxValue 250, minWidth 100 and maxWidth 200 resolves to 200.
            if (!dimension.resolved && orientation == 3
                    && fillMode == 1
                    && (start.targets.size() > 0)
                    && (end.targets.size() > 0)) {
                DependencyNode startTarget = start.targets.get(0);
                DependencyNode endTarget = end.targets.get(0);
                int startPos = startTarget.value + start.offset;
                int endPos = endTarget.value + end.offset;
                int distance = Math.min(endPos - startPos, dimension.maxValue);
                int max = widget.maxWidth;
                int dim = Math.max(widget.minWidth, distance);
                if (max > 0) {
                    dim = Math.min(max, dim);
                }
                dimension.resolve(dim);
            }
            // With a known width, start is placed by bias within the free space: start = startPos
            // + (endPos - startPos - width) * bias, rounded, and end = start + width. A span of
            // 0..300 with width 100 and bias 0.3 gives start 60 and end 160.
            if (dimension.resolved) {
                DependencyNode startTarget = start.targets.get(0);
                DependencyNode endTarget = end.targets.get(0);
                int startPos = startTarget.value + start.offset;
                int endPos = endTarget.value + end.offset;
                float bias = widget.horizontalBias;
                int dim = dimension.value;
                // When both ends target the same node, the offsets are ignored and bias 0.5
                // centres the widget on that point.
                if (startTarget == endTarget) {
                    startPos = startTarget.value;
                    endPos = endTarget.value;
                    bias = 0.5f;
                }
                start.resolve((int) (startPos + 0.5f + (endPos - startPos - dim) * bias));
                end.resolve(start.value + dimension.value);
            }
        }
    }

    /**
     * Writes the horizontal position back to the widget only when start is resolved; otherwise
     * widget.x keeps its old value.
     */
    @Override
    public void applyResolvedPosition() {
        if (start.resolved) {
            widget.x = start.value;
        }
    }

    /**
     * Builds this run's dependency graph. It first tries to resolve the width outright (a fixed
     * widget, behaviour 1, or behaviour 4 under a parent with behaviour 1 or 4). It then links
     * start, end and dimension to anchor targets, the parent or the vertical run, and several
     * early returns end the wiring once a case is fully handled.
     */
    @Override
    public void update() {
        if (widget.fixed) {
            dimension.resolve(widget.getWidth());
        }
        if (!dimension.resolved) {
            // orientation is refreshed here only while the width is unresolved; apply() and
            // isDependencyFree() read the stored value.
            orientation = widget.dimensionBehaviors[0];
            if (orientation != 3) {
                if (orientation == 4) {
                    ConstraintWidget parent = widget.parent;
                    if (parent != null) {
                        int parentWidth = parent.dimensionBehaviors[0];
                        if (parentWidth == 1 || parentWidth == 4) {
                            // Width is the parent width minus both effective margins, so 400 - 16
                            // - 16 = 368.
                            int width = parent.getWidth()
                                    - widget.leftAnchor.getEffectiveMargin() - widget.rightAnchor.getEffectiveMargin();
                            // Tie both ends to the parent so the width follows it.
                            linkAnchor(start, parent.horizontalRun.start, widget.leftAnchor.getEffectiveMargin());
                            linkAnchor(end, parent.horizontalRun.end, -widget.rightAnchor.getEffectiveMargin());
                            dimension.resolve(width);
                            return;
                        }
                    }
                }
                if (orientation == 1) {
                    dimension.resolve(widget.getWidth());
                }
            }
        } else if (orientation == 4) {
            // The width is already resolved under behaviour 4, using the orientation stored by an
            // earlier call; only the links to the parent are rebuilt.
            ConstraintWidget parent = widget.parent;
            if (parent != null) {
                int prt = parent.dimensionBehaviors[0];
                if (prt == 1 || prt == 4) {
                    linkAnchor(start, parent.horizontalRun.start, widget.leftAnchor.getEffectiveMargin());
                    linkAnchor(end, parent.horizontalRun.end, -widget.rightAnchor.getEffectiveMargin());
                    return;
                }
            }
        }

        // A fixed, resolved width lets each end be derived from the other. listAnchors[0] links
        // start with its margin, and listAnchors[1] links end with its margin negated.
        if (dimension.resolved && widget.fixed) {
            if (widget.listAnchors[0].target != null && widget.listAnchors[1].target != null) {
                // In a horizontal chain only the offsets are stored, and no links are made.
                if (widget.isInHorizontalChain()) {
                    start.offset = widget.listAnchors[0].getEffectiveMargin();
                    end.offset = -widget.listAnchors[1].getEffectiveMargin();
                } else {
                    DependencyNode startTarget = findTarget(widget.listAnchors[0]);
                    if (startTarget != null) {
                        linkAnchor(start, startTarget, widget.listAnchors[0].getEffectiveMargin());
                    }

                    DependencyNode endTarget = findTarget(widget.listAnchors[1]);
                    if (endTarget != null) {
                        linkAnchor(end, endTarget, -widget.listAnchors[1].getEffectiveMargin());
                    }
                    start.blocked = true;
                    end.blocked = true;
                }
            } else if (widget.listAnchors[0].target != null) {
                // Only the first anchor is connected, so end follows start at the fixed width.
                DependencyNode target = findTarget(widget.listAnchors[0]);
                if (target != null) {
                    linkAnchor(start, target, widget.listAnchors[0].getEffectiveMargin());
                    linkAnchor(end, start, dimension.value);
                }
            } else if (widget.listAnchors[1].target != null) {
                // Only the second anchor is connected, so start sits the fixed width before end.
                DependencyNode target = findTarget(widget.listAnchors[1]);
                if (target != null) {
                    linkAnchor(end, target, -widget.listAnchors[1].getEffectiveMargin());
                    linkAnchor(start, end, -dimension.value);
                }
            } else if (widget instanceof Guideline) {
                // nothing
            } else if (widget.parent != null && widget.getAnchor(7).target == null) {
                // Unconnected non-guideline widgets whose anchor 7 has no target are placed at the
                // parent's start plus getOffset(), with end following at the fixed width.
                ConstraintWidget parent = widget.parent;
                linkAnchor(start, parent.horizontalRun.start, widget.getOffset());
                linkAnchor(end, start, dimension.value);
            }
            return;
        }
        // Under behaviour 3 the width waits on other nodes, wired according to
        // horizontalMatchMode.
        if (orientation == 3) {
            int horizontalDim = widget.horizontalMatchMode;
            switch (horizontalDim) {
                // Mode 2 makes the dimension a dependent of the parent's vertical run dimension
                // and blocks it; start and end are listed as the dimension's dependents.
                case 2: {
                    ConstraintWidget parent = widget.parent;
                    if (parent != null) {
                        DependencyNode parentTarget = parent.verticalRun.dimension;
                        dimension.targets.add(parentTarget);
                        parentTarget.dependents.add(dimension);
                        dimension.blocked = true;
                        dimension.dependents.add(start);
                        dimension.dependents.add(end);
                    }
                    break;
                }
                // In mode 3 the wiring depends on whether the height is also ratio-driven.
                case 3:
                    if (widget.verticalMatchMode == 3) {
                        // Both dimensions depend on the ratio: this run drives the updates of both.
                        start.updateDelegate = this;
                        end.updateDelegate = this;
                        WidgetRun verticalRun = widget.verticalRun;
                        verticalRun.start.updateDelegate = this;
                        verticalRun.end.updateDelegate = this;
                        dimension.updateDelegate = this;
                        // In a vertical chain the width also waits on the vertical run's
                        // dimension, start and end, and the vertical dimension's updates are
                        // routed to this run as well.
                        if (widget.isInVerticalChain()) {
                            dimension.targets.add(widget.verticalRun.dimension);
                            widget.verticalRun.dimension.dependents.add(dimension);
                            widget.verticalRun.dimension.updateDelegate = this;
                            dimension.targets.add(widget.verticalRun.start);
                            dimension.targets.add(widget.verticalRun.end);
                            widget.verticalRun.start.dependents.add(dimension);
                            widget.verticalRun.end.dependents.add(dimension);
                        } else if (widget.isInHorizontalChain()) {
                            // In a horizontal chain the height depends on this width, with the
                            // link recorded in both directions.
                            widget.verticalRun.dimension.targets.add(dimension);
                            dimension.dependents.add(widget.verticalRun.dimension);
                        } else {
                            // Outside chains, only the vertical dimension records this width as a
                            // target; no dependent link is added back.
                            widget.verticalRun.dimension.targets.add(dimension);
                        }
                    } else {
                        // When the height is not ratio-driven, the width waits on the vertical
                        // dimension, start and end, and is blocked; start and end both target the
                        // width.
                        DependencyNode verticalDimension = widget.verticalRun.dimension;
                        dimension.targets.add(verticalDimension);
                        verticalDimension.dependents.add(dimension);
                        widget.verticalRun.start.dependents.add(dimension);
                        widget.verticalRun.end.dependents.add(dimension);
                        dimension.blocked = true;
                        dimension.dependents.add(start);
                        dimension.dependents.add(end);
                        start.targets.add(dimension);
                        end.targets.add(dimension);
                    }
                    break;
            }
        }

        // Anchor wiring runs for every path that got past the early returns.
        ConstraintAnchor[] stChains = widget.listAnchors;
        if (stChains[0].target != null && stChains[1].target != null) {
            // bi-direction constraint: we either add chain or attach to the parent
            if (widget.isInHorizontalChain()) {
                start.offset = widget.listAnchors[0].getEffectiveMargin();
                end.offset = -widget.listAnchors[1].getEffectiveMargin();
            } else {
                // create a dependency to both the start and the end targets, and wait for either of those
                DependencyNode startTarget = findTarget(widget.listAnchors[0]);
                DependencyNode endTarget = findTarget(widget.listAnchors[1]);
                // Each target node records this run through addDependency; a missing target is
                // skipped.
                if (startTarget != null) {
                    startTarget.addDependency(this);
                }
                if (endTarget != null) {
                    endTarget.addDependency(this);
                }
                // State 4 marks a run that waits on both targets; apply() reads state through
                // JsonBuilder.getStateKind().
                state = 4;
            }
        } else if (stChains[0].target != null) {
            // Only the first anchor is connected: start follows its target, and end is matched to
            // start through the dimension node with direction 1.
            DependencyNode target = findTarget(widget.listAnchors[0]);
            if (target != null) {
                linkAnchor(start, target, widget.listAnchors[0].getEffectiveMargin());
                matchAnchors(end, start, 1, dimension);
            }
        } else if (stChains[1].target != null) {
            // Only the second anchor is connected: end follows its target, and start is matched
            // back from end with direction -1.
            DependencyNode target = findTarget(widget.listAnchors[1]);
            if (target != null) {
                linkAnchor(end, target, -widget.listAnchors[1].getEffectiveMargin());
                matchAnchors(start, end, -1, dimension);
            }
        } else if (!(widget instanceof Guideline) && widget.parent != null) {
            // With no anchors connected, a non-guideline child is placed at the parent's start
            // plus getOffset(), and end follows through the dimension.
            ConstraintWidget parent = widget.parent;
            linkAnchor(start, parent.horizontalRun.start, widget.getOffset());
            matchAnchors(end, start, 1, dimension);
        }
    }

    /**
     * Debug label built from the widget's debugName.
     */
    @Override
    public String toString() {
        return "HorizontalRun " + widget.debugName;
    }
}
